/*
 * Contract for a music track: volume-based play, pause, stop, rewind, looping control, state
 * queries and disposal.
 */
package com.valderix.framework;

public interface Music {
	
	public void play(float soundVolume);
	
	public void stop();
	
	public void pause();
	
	public void seekBegin();
	
	public void setVolume(float volume);
	
	public void setLooping(boolean looping);
	
	public boolean isLooping();
	
	public boolean isPlaying();
	
	public boolean isStopped();
	
	public void dispose();

}
