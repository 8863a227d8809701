/*
 * The Android entry point for the game, built on AndroidGame. It starts on a PreLoadingScreen and
 * sends the back button to whichever screen is current. It also holds state shared across the
 * game: the random source, sound and music volumes, the stick-side flag, the current Room and the
 * GridFunctions helper. Most of its methods just expose fields kept by the framework, such as fps,
 * viewport size and drawXmod.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Screen;
import com.valderix.framework.implementation.AndroidGame;

import java.util.Random;

public class ChainsawTheZombies extends AndroidGame {
	public enum Direction{left,Right,Down,Up};
	public boolean stickSide;
	 public float soundVolume;
	 public float musicVolume;
	 public Random r = new Random();
	 public Room currentRoom = new Room();
	 /**
	  * It is built during field initialisation with this game, so it exists before any screen asks
	  * for it through getGF.
	  */
	 public GridFunctions gf = new GridFunctions(this);
	 
	 /**
	  * Random.nextInt gives 0 to max-1 and throws IllegalArgumentException when max is zero or
	  * negative.
	  */
	 @Override
	 	public int rand(int max)
	 	{ return r.nextInt(max);}

	 
	 @Override
	 public int getFPS()
	 {
		 return fps;
	 }
	 
	 @Override
	 public boolean getStickSide()
	 {
		 return stickSide;
	 }
	 
	 @Override
	 public void setStickSide(boolean ss)
	 {
		  stickSide = ss;
	 }
	 
	 @Override
	 public float getSoundVolume()
	 {
		 return soundVolume;
	 }
	 
	 @Override
	 public float getMusicVolume()
	 {
		 return musicVolume;
	 }
	 
	 @Override
	 public void setSoundVolume(float v)
	 {
		 soundVolume = v;
	 }
	 
	 @Override
	 public void setMusicVolume(float v)
	 {
		 musicVolume = v;
	 }
	 
	 @Override
	public GridFunctions getGF() {
		return gf;
	}

	 @Override
	    public ScoresScreen getScoresScreen() {
		    	return scoresScreen;
	 }
	 
	 @Override
		public Room getCurrentRoom() {
			return currentRoom;
		}
	 @Override
		public void setCurrentRoom(Room roomin) {
		 currentRoom = roomin;
	 }
	 @Override
	public SaveLoad getSaveLoad() {
		return saveLoad;
	}
	 
	  @Override
	   public Screen getInitScreen() {
	          return new PreLoadingScreen(this);
	      }

	  /**
	   * Overriding without calling super replaces the activity's default back behaviour with the
	   * current screen's backButton.
	   */
	  @Override
		public void onBackPressed() {
	     getCurrentScreen().backButton();
	  }


	@Override
	public int getViewportWidth() {
	
		return viewPortWidth;
	}

	@Override
	public int getViewportHeight() {
	
		return viewPortHeight;
	}

	@Override
	public int getDrawXmod() {
		
		return drawXmod;
	}

}
