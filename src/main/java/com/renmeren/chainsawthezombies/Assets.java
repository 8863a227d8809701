/*
 * Holds every image, music track and sound the game uses in public static fields, so any class can
 * reach an asset by name without passing references around. The fields are null until something
 * assigns them. getImage turns a wall or intersection texture name into one of these tile images,
 * so a room described by strings can be drawn.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Image;
import com.valderix.framework.Music;
import com.valderix.framework.Sound;

public class Assets {
	public static Image empty,black,white,arrowUp;
	public static Music gameOverMusic,menuMusic;
	public static Image life,box,dpad,pauseBars,title,scoreBG;
	public static Image guyCS,guy,zed,zedLeft,donutCSsheet;
	public static Image damselSheet,damsel,levelScreen,donut;
	public static Sound chainSawStart,chainSawInstance,chainSawCut;
	public static Sound chainSawEnd, playerDeathSound,popSound;
	public static Sound damselYell, zedSpawnSound, kissSound;
	public static Sound burp,donutEatSound3, click,levelStartSound,zedDyingSound;
	public static Sound zedSpotsSound;
	public static Image chainsaw, bonusSave, fourWayIntersection;
	public static Image guyKissing, guyEating, zedSpawn, killDecapArm;
	public static Image killOne,killTwo,killMiddle,killDecap,dpadUp,dpadRight;
	public static Image straightWallHoirzontal,straightWallVertical;
	public static Image ninteyDegreeWallLeftDown,ninteyDegreeWallLeftUp;
	public static Image ninteyDegreeWallRightUp,ninteyDegreeWallRightDown;
	public static Image threeWayUpLeftRight, threeWayDownLeftRight; 
	public static Image threeWayLeftUpDown, threeWayRightUpDown;
	public static Image straightVerticalEndUp,straightVerticalEndDown;
	public static Image straightHorinztolEndRight, straightHorinztolEndLeft;
	public static Image guyLeft;
	public static Image guySawLeft;
	public static Image torso1GibA,torso1GibB,torso2A,torso2B;
	public static Image armGib,headGib,decapWarmGib,decapedGib,bloodGib;
	public static Image eatsSingle,kissSingle, playSymbol;
	
	public static Music song1,song2,song3,song4,song5;
	public static Image middleGibA, middleGibB;

	/**
	 * Compares the name against each tile texture in turn with equals and returns the first match.
	 * Any other name falls back to empty: "threeWayUpLeftRight" gives threeWayUpLeftRight, while
	 * "cross" gives empty. The strings must match the field names exactly, odd spellings included.
	 * A null name throws NullPointerException, because equals is called on it.
	 */
	public static Image getImage(String textureName)
	{
		return textureName.equals("empty")?empty:
			   textureName.equals("black")?black:
			   textureName.equals("fourWayIntersection")?fourWayIntersection:
			   textureName.equals("ninteyDegreeWallLeftDown")?ninteyDegreeWallLeftDown:
			   textureName.equals("ninteyDegreeWallLeftUp")?ninteyDegreeWallLeftUp:
			   textureName.equals("ninteyDegreeWallRightDown")?ninteyDegreeWallRightDown:
			   textureName.equals("ninteyDegreeWallRightUp")?ninteyDegreeWallRightUp:
			   textureName.equals("straightHorinztolEndLeft")?straightHorinztolEndLeft:
			   textureName.equals("straightHorinztolEndRight")?straightHorinztolEndRight:
			   textureName.equals("straightVerticalEndDown")?straightVerticalEndDown:
			   textureName.equals("straightVerticalEndUp")?straightVerticalEndUp:
			   textureName.equals("straightWallHoirzontal")?straightWallHoirzontal:	  
			   textureName.equals("straightWallVertical")?straightWallVertical:	  
			   textureName.equals("threeWayDownLeftRight")?threeWayDownLeftRight:	 
			   textureName.equals("threeWayLeftUpDown")?threeWayLeftUpDown:	
			   textureName.equals("threeWayRightUpDown")?threeWayRightUpDown:	 
			   textureName.equals("threeWayUpLeftRight")?threeWayUpLeftRight:empty;	 
	}
	
}
