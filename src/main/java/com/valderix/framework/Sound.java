/*
 * Contract for a sound clip played once or looped, with pause, resume and state queries.
 */
package com.valderix.framework;

public interface Sound {
	
	public void play(float soundVolume);
	
	public void playLoop(float soundVolume);
	
	public void stop();
	
	public void pause();
	
	public void resume();
	
	public boolean isPaused();
	
	public boolean isStoped();
	
	public boolean isPlaying();
	
	public void dispose();

}
