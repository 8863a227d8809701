/*
 * Factory contract producing Music and Sound objects from file names.
 */
package com.valderix.framework;

public interface Audio {
	
	public Music createMusic(String file);
	
	public Sound createSound(String file);
}
