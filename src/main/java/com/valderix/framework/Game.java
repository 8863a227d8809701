/*
 * Central contract each Screen reaches through its game field. It hands out input, file, graphics
 * and audio services and switches the active Screen. It stores settings such as sound and music
 * volume, stick side and frame rate. It also exposes game-specific helpers for saving, scores,
 * grids, random numbers and the current room.
 */
package com.valderix.framework;

import com.renmeren.chainsawthezombies.GridFunctions;
import com.renmeren.chainsawthezombies.Room;
import com.renmeren.chainsawthezombies.SaveLoad;
import com.renmeren.chainsawthezombies.ScoresScreen;

public interface Game {

	public Input getInput();
	
	public FileIO getFileIO();
	
	public Graphics getGraphics();
	
	public Audio getAudio();
	
	public void setScreen(Screen screen);
	
	public Screen getCurrentScreen();
	
	/**
	 * The first screen the game shows.
	 */
	public Screen getInitScreen();
	
	public int getViewportWidth();
	
	public int getViewportHeight();
	
	public ScoresScreen getScoresScreen();
	
	public float getSoundVolume();
	
	public void setSoundVolume(float volume);
	
	public float getMusicVolume();
	
	public void setMusicVolume(float volume);
	
	public boolean getStickSide();
	
	public void setStickSide(boolean sticks);
	
	public SaveLoad getSaveLoad();
	
	public int getFPS();
	
	public void setFPS(int fps);
	
	public int rand(int range);
	
	public GridFunctions getGF();
	
	public void setCurrentRoom(Room r);
	
	public Room getCurrentRoom();
	
	public int getDrawXmod();
}
