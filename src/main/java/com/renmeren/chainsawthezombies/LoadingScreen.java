/*
 * Loads every image, sound and music track the game needs into the static fields of Assets, after
 * first loading the current room's art, setting the default volumes and preparing the options and
 * score data. PreLoadingScreen constructs one instance and calls update once on a background
 * thread. The render thread polls finished and switches to the main menu only once it reads true.
 * Nothing here returns a value: every result is left in Assets or in the game's own objects for
 * later screens to read.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;

/**
 * Holds no loaded resources itself; its only state is the game reference and the completion flag.
 */
public class LoadingScreen {

	public Game game;
	
	/**
	 * Written once by the loading thread and read by the render thread. Because it is volatile, a
	 * thread that reads true also sees every Assets field assigned before the write.
	 */
	public volatile boolean finished = false;
	
	public LoadingScreen(Game gamein)
	{
		game = gamein;
	}
	
	/**
	 * Blocks until every resource is created, so it must not run on the render thread; it is meant
	 * to run exactly once.
	 */
	public void update()
	{
		Graphics g = game.getGraphics();
		// Room art uses the same Graphics object that creates the images below.
		game.getCurrentRoom().loadRoomArt(g);
				
		// These values are set before the options file is made or opened.
		game.setSoundVolume(0.75f);
		game.setMusicVolume(0.45f);
		
		//make or load options file
		game.getSaveLoad().MakeOptionsFileOrOpenSave();
		// Default scores are loaded first and then sorted, so the high-score list is already in
		// order before any screen shows it.
		game.getScoresScreen().loadDefaultScores();
		game.getScoresScreen().sortHighScores();
		
		// Every image uses ARGB4444, four bits per channel, which takes half the memory of 32-bit
		// ARGB at the cost of colour depth.
		Assets.title = g.newImage("misc/chainsawthezombies.png", Graphics.ImageFormat.ARGB4444);
		Assets.white = g.newImage("misc/white.png", Graphics.ImageFormat.ARGB4444);
		Assets.box = g.newImage("misc/boxTexture.png", Graphics.ImageFormat.ARGB4444);
		Assets.arrowUp = g.newImage("misc/arrow.png", Graphics.ImageFormat.ARGB4444);
		Assets.pauseBars = g.newImage("misc/pauseBars.png", Graphics.ImageFormat.ARGB4444);
		Assets.playSymbol = g.newImage("misc/playSymbol.png", Graphics.ImageFormat.ARGB4444);
		Assets.scoreBG = g.newImage("misc/scoreBackGround.png", Graphics.ImageFormat.ARGB4444);
		Assets.eatsSingle = g.newImage("misc/zombieEatGuy.png", Graphics.ImageFormat.ARGB4444);
		Assets.kissSingle = g.newImage("misc/bonusSave.png", Graphics.ImageFormat.ARGB4444);
		Assets.arrowUp = g.newImage("misc/arrow.png", Graphics.ImageFormat.ARGB4444);
		Assets.dpad = g.newImage("misc/Dpad.png", Graphics.ImageFormat.ARGB4444);
		Assets.dpadUp = g.newImage("misc/dPadUp.png", Graphics.ImageFormat.ARGB4444);
		Assets.dpadRight = g.newImage("misc/DpadRight.png", Graphics.ImageFormat.ARGB4444);

		Assets.donut = g.newImage("donut/donut.png", Graphics.ImageFormat.ARGB4444);
		Assets.chainsaw = g.newImage("chainSaw/chainSaw.png", Graphics.ImageFormat.ARGB4444);
		Assets.damsel = g.newImage("bonus/damsel.png", Graphics.ImageFormat.ARGB4444);
		Assets.zed = g.newImage("Zed/zed.png", Graphics.ImageFormat.ARGB4444);
		Assets.guy = g.newImage("Guy/guy.png", Graphics.ImageFormat.ARGB4444);
		Assets.guyLeft = g.newImage("Guy/guyLeftSheet.png", Graphics.ImageFormat.ARGB4444);
		Assets.guyEating = g.newImage("Guy/eatingSheet.png", Graphics.ImageFormat.ARGB4444);
		Assets.guySawLeft = g.newImage("Guy/sawLeftSheet.png", Graphics.ImageFormat.ARGB4444);
		Assets.guyKissing = g.newImage("Guy/rescuedSheet.png", Graphics.ImageFormat.ARGB4444);
		Assets.life = g.newImage("Guy/guyHead.png", Graphics.ImageFormat.ARGB4444);
		Assets.zedLeft = g.newImage("Zed/zombieLeftSheet.png", Graphics.ImageFormat.ARGB4444);
		Assets.zedSpawn = g.newImage("Zed/zombieSpawnSheet.png", Graphics.ImageFormat.ARGB4444);
		Assets.damselSheet = g.newImage("bonus/damselLeftSheet.png", Graphics.ImageFormat.ARGB4444);
		Assets.guyCS = g.newImage("Guy/guyCsSheet.png", Graphics.ImageFormat.ARGB4444);
		Assets.donutCSsheet = g.newImage("donut/donutCsSheet.png", Graphics.ImageFormat.ARGB4444);
		
		// Kill animations and the gib pieces they leave behind are loaded in groups, one group per
		// kind of kill.
		Assets.killOne = g.newImage("kills/sawTorso1Sheet.png", Graphics.ImageFormat.ARGB4444);
		Assets.torso1GibA = g.newImage("kills/torso1.png", Graphics.ImageFormat.ARGB4444);
		Assets.torso1GibB = g.newImage("kills/torso1back.png", Graphics.ImageFormat.ARGB4444);
		Assets.bloodGib = g.newImage("kills/bloodGib.png", Graphics.ImageFormat.ARGB4444);
		
		Assets.killTwo = g.newImage("kills/sawTorso2.png", Graphics.ImageFormat.ARGB4444);
		Assets.torso2A = g.newImage("kills/torso2.png", Graphics.ImageFormat.ARGB4444);
		Assets.torso2B = g.newImage("kills/torso2B.png", Graphics.ImageFormat.ARGB4444);
		
		Assets.killDecap = g.newImage("kills/sawDecap.png", Graphics.ImageFormat.ARGB4444);
		Assets.killDecapArm = g.newImage("kills/sawDecapWarm.png", Graphics.ImageFormat.ARGB4444);
		Assets.headGib = g.newImage("kills/headGib.png", Graphics.ImageFormat.ARGB4444);
		Assets.armGib = g.newImage("kills/armGib.png", Graphics.ImageFormat.ARGB4444);
		Assets.decapedGib = g.newImage("kills/decapedGib.png", Graphics.ImageFormat.ARGB4444);
		Assets.decapWarmGib = g.newImage("kills/decapWArmGib.png", Graphics.ImageFormat.ARGB4444);
		
		Assets.killMiddle = g.newImage("kills/sawMiddle.png", Graphics.ImageFormat.ARGB4444);
		Assets.middleGibA = g.newImage("kills/middleGib.png", Graphics.ImageFormat.ARGB4444);
		Assets.middleGibB = g.newImage("kills/middleGibBack.png", Graphics.ImageFormat.ARGB4444);
		
		// load all sounds
		Assets.click = game.getAudio().createSound("Sounds/buttonPress.wav");
		// Effects are created through the same Audio object as the music below and are played
		// later with game.getSoundVolume().
		Assets.burp = game.getAudio().createSound("Sounds/burp.wav");
		Assets.chainSawCut = game.getAudio().createSound("Sounds/chainSawCut.wav");
		Assets.damselYell = game.getAudio().createSound("Sounds/helpMe1.wav");
		Assets.popSound = game.getAudio().createSound("Sounds/pickUpSound.wav");
		Assets.playerDeathSound = game.getAudio().createSound("Sounds/playerDeath.wav");
		Assets.kissSound = game.getAudio().createSound("Sounds/kissSFX.wav");
		Assets.zedSpawnSound = game.getAudio().createSound("Sounds/zombieSpawn.wav");
		Assets.zedDyingSound = game.getAudio().createSound("Sounds/zombieDying.wav");
		Assets.zedSpotsSound = game.getAudio().createSound("Sounds/zombieSpotsYou.wav");
		Assets.chainSawStart = game.getAudio().createSound("Sounds/chainSawPull.wav");
		Assets.levelStartSound = game.getAudio().createSound("Sounds/levelStartPH.wav");
		Assets.chainSawInstance = game.getAudio().createSound("Sounds/chainSawIdle.wav");
		Assets.chainSawEnd = game.getAudio().createSound("Sounds/chainSawShutOff.wav");
		Assets.donutEatSound3 = game.getAudio().createSound("Sounds/eatDonutSFX3.wav");
		
		// load all music
		Assets.menuMusic = game.getAudio().createMusic("Music/iron-man.mp3");
		// Each track is a separate Music object, so a screen can stop one without affecting the
		// others.
		Assets.song1 = game.getAudio().createMusic("Music/barn-beat.mp3");
		Assets.song2 = game.getAudio().createMusic("Music/midnight-ride.mp3");
		Assets.song3 = game.getAudio().createMusic("Music/cautious-path.mp3");
		Assets.song4 = game.getAudio().createMusic("Music/destination.mp3");
		Assets.song5 = game.getAudio().createMusic("Music/jungle-run.mp3");
		Assets.gameOverMusic = game.getAudio().createMusic("Music/heart-of-the-sea.mp3");

		// set looping for songs
		Assets.menuMusic.setLooping(true);
		// All seven tracks loop, so each keeps playing until a screen stops or pauses it. For
		// example, MainMenuScreen stops menuMusic when Play is pressed.
		Assets.song1.setLooping(true);
		Assets.song2.setLooping(true);
		Assets.song3.setLooping(true);
		Assets.song4.setLooping(true);
		Assets.song5.setLooping(true);
		Assets.gameOverMusic.setLooping(true);
		
		// Must stay the last statement: setting it earlier would let the menu open while Assets
		// fields are still null.
		finished = true;
	}
	
}
