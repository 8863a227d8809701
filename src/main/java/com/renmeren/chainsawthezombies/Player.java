/*
 * The player character, advanced by Update once per frame with elapsed milliseconds. Each frame
 * runs one mode, in priority order: the respawn blink intro, the death (eating) animation, the
 * kiss animation, the kill animation, or normal movement with an optional chainsaw timer. Movement
 * runs in fixed time sub-steps of one pixel each, checking passability through game.getGF(). After
 * each sub-step it lets the game screen's chain saws, donuts and damsel react to the new position.
 * myRect holds position and collision and is assigned from outside, as is startRect; both must be
 * set before Update, paint or pop run. paint draws whichever sprite strip the current mode uses,
 * and drawPop draws the fuel bar and score popup on top.
 */
package com.renmeren.chainsawthezombies;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Vector2;

public class Player {
	
	private Game game;
	
	public int touchX;
	public int touchY;
	/**
	 * Position and collision box, moved one pixel per step; this class never creates it.
	 */
	public Rectangle myRect;
	
	public ChainsawTheZombies.Direction curDirection;
	/**
	 * Sprite box, 1.68 tiles in size, recentred on myRect by each paint call; killUpdate also
	 * passes it to gibs as their spawn area.
	 */
	private Rectangle myDrawRect;
	
	private Rectangle maxFuelRect;
	private Rectangle currentFuelRect;
	private int currentFrame;
	private Rectangle frameSourceRect;
	private Rectangle sawSourceRect;
	private Rectangle eatSourceRect;
	private Rectangle kissingRect;
	private Rectangle killingRect;
	
	/**
	 * Milliseconds each walk frame stays on screen before the next one.
	 */
	public float walkMax;
	public float walkCounter;
	private Vector2 oldPos;
	private boolean movingLeft;
	private boolean moving;

	public float speed;
	/**
	 * Milliseconds per one-pixel step at speed 1; the step interval is baseSpeed*(2-speed), so
	 * 4.2ms at speed 1 and 2.1ms at speed 1.5, and it stays positive only while speed is below 2.
	 */
	private static float baseSpeed=4.2f;
	private float moveCount;
	
	private boolean upOpen;
	private boolean downOpen;
	private boolean rightOpen;
	private boolean leftOpen;
	
	private static int sawFrameCount = 4;
	private static int killFrameCount = 4;
	private static int frameCount=3, eatFrameCount=4, kissFrameCount=4;
	public float sawCount;
	public int sawMax=5420;
	/**
	 * Fuel time at which the wind-down sound plays: 85% of sawMax, 4607ms for 5420.
	 */
	private int sawEndSoundTime;
	public boolean sawMode, chainSawStart;
	
	public boolean tunnelMark;
	/**
	 * tunnelMax counts movement steps, not milliseconds.
	 */
	private int tunnelCount, tunnelMax;
	
	private float tmpX, tmpY;
	
	private float popCount, popMax=1000;
	public boolean poped;
	private String popString;
	
	/**
	 * Blink timing in ms: visible phases last showTime (150), hidden phases last blinkTime (50),
	 * and blinkMax hidden phases end the intro.
	 */
	private int blinkCount, blinkMax, blinkTime, showTime, blinkTimerMax;
	private float blinkTimer;
	private boolean blinked;
	public boolean blinking;
	
	private boolean playedStartSound;
	
	public boolean eating;
	private int eatFrame, eatMax;
	private float eatTimer;
	
	public boolean kissing;
	private int kissFrame, kissMax;
	private float kissTimer;
	
	public boolean killing;
	private int killFrame, killMax;
	private float killTimer;
	public int killSpree;
	private int drawXdif;
	private int drawYdif;
	/**
	 * Armed while true; killUpdate plays the cut and dying sounds once per kill and re-arms it
	 * when the kill ends.
	 */
	public boolean killSound;
	/**
	 * True while the chainsaw wind-down sound has not yet played this saw session.
	 */
	public boolean chainSawOff;
	
	public Rectangle startRect;
	
	/**
	 * True means a pop sound is pending; popUpdate plays it and clears the flag.
	 */
	public boolean popSoundPlayed;
	
	private Vector2 popPos;
	
	private Paint redPaint;
	
	private enum killMode {
		torsoA, torsoB, decap, decapWithArm, middle
	}
	
	/**
	 * Assigned by killZombie, which also sets killing; killUpdate and drawKilling switch on it
	 * only while killing is true.
	 */
	killMode curKillMode;
	
	public Player(Game gamein) {
		game=gamein;
		
		curDirection=ChainsawTheZombies.Direction.Down;
		
		myDrawRect=new Rectangle(0,0,(int)(Tile.Width*1.68f),(int)(Tile.Height*1.68f));
		
		// Fuel bar is 6% of viewport width by 1.42% of its height; sawUpdate repositions it above
		// the player each frame.
		maxFuelRect=new Rectangle(0, 0,(int)(game.getViewportWidth()*0.06f),(int)(game.getViewportHeight()*0.0142f));
		maxFuelRect.y -= maxFuelRect.height;
		currentFuelRect = new Rectangle(maxFuelRect.x,maxFuelRect.y,maxFuelRect.width, maxFuelRect.height);
		
		currentFrame=0;
		frameSourceRect=new Rectangle(0,0,Assets.guyLeft.getWidth()/frameCount, Assets.guyLeft.getHeight());
		
		sawSourceRect=new Rectangle(0,0,Assets.guySawLeft.getWidth()/sawFrameCount, Assets.guySawLeft.getHeight());
		
		eatSourceRect=new Rectangle(0,0,Assets.guyEating.getWidth()/eatFrameCount, Assets.guyEating.getHeight());
		
		kissingRect=new Rectangle(0,0,Assets.guyKissing.getWidth()/kissFrameCount, Assets.guyKissing.getHeight());
		
		killingRect=new Rectangle(0,0,Assets.guyEating.getWidth()/killFrameCount, Assets.guyEating.getHeight());
		
		walkMax=162f;
		walkCounter=0f;
		oldPos=new Vector2(0f,0f);
		
		movingLeft=true;
		speed=1f;
		moveCount=0;
		
		sawMax=5420;
		
		sawEndSoundTime=(int)(sawMax*0.85f);
		
		sawOff();
		
		tunnelMark=false;
		tunnelCount=0;
		tunnelMax=Tile.Width/3;
		
		popMax=1000;
		
		blinkCount=0;
		blinkTimer=0;
		blinkMax=5;
		blinkTime=50;
		showTime=150;
		blinkTimerMax=showTime;
		blinking=true;
		
		playedStartSound=false;
		
		eating=false;
		eatTimer=0;
		eatFrame=0;
		// 1000/4 gives 250ms per frame, so a full eat, kiss or kill animation lasts about one
		// second.
		eatMax=1000/eatFrameCount;
		
		kissing=false;
		kissTimer=0;
		kissFrame=0;
		kissMax=1000/kissFrameCount;
		
		killing=false;
		killTimer=0;
		killFrame=0;
		killMax=1000/killFrameCount;
		
		killSound=true;
		
		chainSawStart=true;
		chainSawOff=true;
		
		popSoundPlayed=true;
		
		popPos=new Vector2(0f,0f);
		
		redPaint=new Paint();
		// Android colour matrix rows give output R, G, B, A: red and alpha sum all input channels
		// plus a small offset, and green and blue are zero. A white source therefore draws as
		// opaque pure red, which is how the fuel bar gets its colour.
		redPaint.setColorFilter(new ColorMatrixColorFilter(new float[] 
				{
					1f,1f,1f,1f,1f,
					0,0,0,0,0,
					0,0,0,0,0,
					1f,1f,1f,1f,1f,
				}));
	}
	
	/**
	 * Runs once per movement step and keeps tunnelMark set for tunnelMax+1 steps after something
	 * sets it.
	 */
	private void tunnelCheck() {
		if (tunnelMark==true) {
			tunnelCount++;
			if (tunnelCount>tunnelMax) {
				tunnelCount=0;
				tunnelMark=false;
			}
		}
	}
	
	/**
	 * Resets fuel and re-arms both the start and wind-down sounds; the loop sound itself starts
	 * from sawUpdate.
	 */
	public void sawOn() {
		sawMode=true;
		sawCount=0;
		chainSawStart=true;
		chainSawOff=true;
	}
	
	/**
	 * Also resets killSpree, so the kill bonus only grows within one chainsaw session.
	 */
	public void sawOff() {
		sawCount=0;
		killSpree=0;
		sawMode=false;
		Assets.chainSawInstance.stop();
	}
	
	/**
	 * Advances fuel time and drives the chainsaw sounds. The first call after sawOn plays the
	 * start clip instead of the loop, and later calls start or resume the loop.
	 */
	private void sawUpdate(float mili) {
		maxFuelRect.x=myRect.x;
		// Puts the bar 2.2% of viewport height plus its own height above the top of myRect.
		maxFuelRect.y=myRect.y-(int)(game.getViewportHeight()*0.022f);
		maxFuelRect.y -= maxFuelRect.height;
		currentFuelRect.x=maxFuelRect.x;
		currentFuelRect.y=maxFuelRect.y;
		
		currentFuelRect.width=maxFuelRect.width;
		currentFuelRect.height=maxFuelRect.height;
		
		sawCount+=mili;
		
		if ( chainSawStart ) {
			Assets.chainSawStart.play(game.getSoundVolume());
			chainSawStart=false;
		} else if (!killing && !kissing) {
			if (Assets.chainSawInstance.isStoped())
				Assets.chainSawInstance.playLoop(game.getSoundVolume());
			if (Assets.chainSawInstance.isPaused())
				Assets.chainSawInstance.resume();
		}
		
		if ( chainSawOff && sawCount>=sawEndSoundTime ) {
			Assets.chainSawEnd.play(game.getSoundVolume());
			chainSawOff=false;
		}
		
		// sawOff does not re-arm the sound flags, so they are set here for the next pickup.
		if (sawCount>sawMax) {
			sawOff();
			chainSawStart=true;
			chainSawOff=true;
		}
	}
	
	/**
	 * Alternates visible and hidden phases until five hidden phases have passed. Starting visible:
	 * 150 + 5*(50+150) = 1150ms in total. It then stops blinking and restarts music for the
	 * current selector. The level start sound plays on the first call, and the flag is cleared at
	 * the end so the next intro plays it again.
	 */
	private void blinkUpdate(float mili, GameScreen gs) {
		blinkTimer += mili;
		
		if (playedStartSound==false){
			playedStartSound=true;
			Assets.levelStartSound.play(game.getSoundVolume());
		}
		
		if (blinkTimer>=blinkTimerMax) {
			blinkTimer=0;
			if (blinkCount>=blinkMax) {
				blinkCount=0;
				blinking=false;
				playedStartSound=false;
				blinked=false;
				blinkTimerMax=showTime;
				stopMusic();
				playMusic(gs);
			} else {
				if (blinked) {
					blinked=false;
					blinkTimerMax=showTime;
				} else {
					blinkTimerMax=blinkTime;
					blinked=true;
					blinkCount++;
				}
			}
		}
	}
	
	/**
	 * Picks the track from the end-level cut scene selector; values outside 1 to 10 play nothing.
	 */
	public void playMusic(GameScreen gs) {
		switch (gs.endLevelCutScene.selector) {
		case 1:
			Assets.song1.play(game.getMusicVolume());
			break;
		case 2:
			Assets.song4.play(game.getMusicVolume());
			break;
		case 3:
			Assets.song2.play(game.getMusicVolume());
			break;
		case 4:
			Assets.song3.play(game.getMusicVolume());
			break;
		case 5:
			Assets.song1.play(game.getMusicVolume());
			break;
		case 6:
			Assets.song5.play(game.getMusicVolume());
			break;
		case 7:
			Assets.song2.play(game.getMusicVolume());
			break;
		case 8:
			Assets.song1.play(game.getMusicVolume());
			break;
		case 9:
			Assets.song3.play(game.getMusicVolume());
			break;
		case 10:
			Assets.song4.play(game.getMusicVolume());
			break;

		default:
			break;
		}
	}
	
	/**
	 * Accumulates time and runs as many whole steps as it covers, keeping the remainder. At speed
	 * 1 a 16ms frame gives 3 steps with 3.4ms carried over.
	 */
	public void moveUpdate(float elapsedMili, int xDif, int yDif, GameScreen gs) {
		moveCount+=elapsedMili;
		
		// oldPos is captured only on frames that take a step, so walkAnimater sees movement on a
		// frame with no step if the last stepping frame moved.
		if (moveCount>(baseSpeed-(speed-1f)*baseSpeed)) {
			oldPos.x=myRect.x;
			oldPos.y=myRect.y;
		}
		
		while ( moveCount > (baseSpeed-(speed-1f)*baseSpeed) ) {
			moveCount-=(baseSpeed-(speed-1f)*baseSpeed);
			controlsUpdate(xDif, yDif);
			moveStep();
			
			gs.chainSaws.Update(this);
			
			gs.donuts.Update(myRect);
			
			tunnelCheck();
			
			if (gs.damsel.spawned)
				gs.damsel.checkCollision(gs);
		}
	}
	
	/**
	 * Refreshes the four passability tests for the current position on every step. The swipe
	 * offset changes direction only when the dominant axis moved at least 3 pixels and that way is
	 * open; otherwise the current direction is kept.
	 */
	private void controlsUpdate(int xDif, int yDif) {
		upOpen=game.getGF().playerTestUp(myRect);
		downOpen=game.getGF().playerTestDown(myRect);
		rightOpen=game.getGF().playerTestRight(myRect);
		leftOpen=game.getGF().playerTestLeft(myRect);
		
		tmpX=xDif;
		tmpY=yDif;
		if (tmpX<0)
			tmpX*=-1;
		if (tmpY<0)
			tmpY*=-1;
		
		// Vertical wins only when strictly larger, so a tie such as xDif=4, yDif=-4 goes to the
		// horizontal branch and turns left if open.
		if (tmpY>=3 && tmpY>tmpX) {
			if (yDif>0) {
				if (downOpen)
					curDirection=ChainsawTheZombies.Direction.Down;
			}
			if (yDif<0) {
				if (upOpen)
					curDirection=ChainsawTheZombies.Direction.Up;
			}
			
		} else if (tmpX>=3) {
			if (xDif>0) {
				if (rightOpen)
					curDirection=ChainsawTheZombies.Direction.Right;
			}
			if (xDif<0) {
				if (leftOpen)
					curDirection=ChainsawTheZombies.Direction.left;
			}
		}
	}
	
	/**
	 * Moves one pixel in curDirection if open; only horizontal moves update movingLeft, so
	 * vertical movement keeps the last facing.
	 */
	private void moveStep() {
		switch (curDirection){
		case left:
			if (leftOpen) {
				myRect.x--;
				autoCenter(ChainsawTheZombies.Direction.left);
				if (movingLeft==false)
					movingLeft=true;
			}
			break;
		case Right:
			if (rightOpen) {
				myRect.x++;
				autoCenter(ChainsawTheZombies.Direction.Right);
				if (movingLeft==true)
					movingLeft=false;
			}
			break;
		case Down:
			if (downOpen) {
				myRect.y++;
				autoCenter(ChainsawTheZombies.Direction.Down);
			}
			break;
		case Up:
			if (upOpen) {
				myRect.y--;
				autoCenter(ChainsawTheZombies.Direction.Up);
			}
			break;
		}
	}
	
	/**
	 * After each pixel step, a true corner test on the leading edge shifts the player one pixel
	 * along the other axis. Moving left with checkTopLeft true, for example, shifts down one
	 * pixel.
	 */
	private void autoCenter( ChainsawTheZombies.Direction cdir ) {
		switch (cdir) {
		case left:
			if (game.getGF().checkTopLeft(myRect)) {
				myRect.y++;
			} else if (game.getGF().checkBotLeft(myRect)) {
				myRect.y--;
			}
			break;
		case Right:

			if (game.getGF().checkTopRight(myRect)) {
				myRect.y++;
			} else if (game.getGF().checkBotRight(myRect)) {
				myRect.y--;
			}
			break;
		case Down:
			if (game.getGF().checkBotLeft(myRect)) {
				myRect.x++;
			} else if (game.getGF().checkBotRight(myRect)) {
				myRect.x--;
			}
			break;
		case Up:
			if (game.getGF().checkTopLeft(myRect)) {
				myRect.x++;
			} else if (game.getGF().checkTopRight(myRect)) {
				myRect.x--;
			}
			break;
		}
		
		// Clamps to the viewport: x within 0 to width minus rect width, y within 0 to 80% of
		// height minus rect height.
		if (myRect.x<0)
			myRect.x=0;
		if (myRect.y<0)
			myRect.y=0;
		if (myRect.x>game.getViewportWidth()-myRect.width)
			myRect.x=game.getViewportWidth()-myRect.width;
		if (myRect.y>(int)(game.getViewportHeight()*0.8f)-myRect.height)
			myRect.y=(int)(game.getViewportHeight()*0.8f)-myRect.height;
	}
	
	/**
	 * Uses the oldPos captured in moveUpdate to tell moving from standing. Stopping resets the
	 * frame and counter, and starting shows frame 0. While moving, frames advance every walkMax ms
	 * and wrap at 4 saw frames or 3 plain frames.
	 */
	public void walkAnimater(float ellapsedMili) {
		if (oldPos.y==myRect.y && oldPos.x==myRect.x) {
			// if the guy didn't move don't animate
			if (moving==true) {
				moving=false;
				currentFrame=0;
				if (sawMode) {
					sawSourceRect.x=0;
					sawSourceRect.y=0;
				} else {
					frameSourceRect.x=0;
					frameSourceRect.y=0;
				}
				walkCounter=0f;
			}
		} else {
			if (moving==false) {
				// start the walking animation
				moving=true;
				currentFrame=0;
				if (sawMode) {
					sawSourceRect.x=sawSourceRect.width*currentFrame;
				} else {
					frameSourceRect.x=frameSourceRect.width*currentFrame;
				}
			} else {
				walkCounter+=ellapsedMili;
				if (walkCounter>walkMax) {
					walkCounter=0f;
					currentFrame++;
					if (currentFrame>=(sawMode ? sawFrameCount : frameCount))
						currentFrame=0;
					if (sawMode) {
						sawSourceRect.x=sawSourceRect.width*currentFrame;
					} else {
						frameSourceRect.x=frameSourceRect.width*currentFrame;
					}
				}
			}
		}
	}
	
	/**
	 * Pauses the saw loop; sawUpdate resumes it once kissing ends.
	 */
	public void kiss() {
		kissing=true;
		kissingRect.x=0;
		kissFrame=0;
		kissTimer=0;
		if (Assets.chainSawInstance.isPlaying())
			Assets.chainSawInstance.pause();
	}
	
	/**
	 * Each 250ms tick advances a frame; the kiss sound plays on the second tick. After four ticks
	 * it ends and awards 420 points with a popup.
	 */
	private void kissUpdate(float mili, GameScreen gs) {
		kissTimer+=mili;
		if (kissTimer>kissMax) {
			if ( kissFrame==1 )
				Assets.kissSound.play(game.getSoundVolume());
			
			kissTimer=0;
			kissFrame+=1;
			kissingRect.x=kissingRect.width*kissFrame;
			
			if (kissFrame>=kissFrameCount) {
				kissing=false;
				gs.score+=420;
				pop("+420");
			}
		}
	}
	
	/**
	 * Starts a kill animation with a randomly chosen style; results 0 to 4 map to the five modes.
	 */
	public void killZombie() {
		killing=true;
		killingRect.x=0;
		killFrame=0;
		killTimer=0;
		switch (game.rand(5)) {
		case 0:
			curKillMode=killMode.torsoA;
			break;
		case 1:
			curKillMode=killMode.torsoB;
			break;
		case 2:
			curKillMode=killMode.decap;
			break;
		case 3:
			curKillMode=killMode.decapWithArm;
			break;
		case 4:
			curKillMode=killMode.middle;
			break;
		}
	}
	
	/**
	 * On each 250ms frame tick it sprays blood gibs in both directions: 1+mili/10 pairs, so 3
	 * pairs for a 16ms frame. On the fourth tick it sprays 11 more pairs and throws body-part gibs
	 * for the chosen style toward the facing side. It then scores 100 plus 100 per earlier kill in
	 * this saw session: 100, 200, 300 and so on.
	 */
	private void killUpdate(float mili, GameScreen gs) {
		if ( killSound ) {
			Assets.chainSawInstance.pause();
			Assets.chainSawCut.play(game.getSoundVolume());
			Assets.zedDyingSound.play(game.getSoundVolume());
			killSound=false;
		}
		
		int i;
		
		killTimer+=mili;
		if (killTimer>killMax) {
			for (i=0; i<1f+mili/10f; i++) {
				gs.gibs.startGib(myDrawRect, Gib.GibType.blood, true);
				gs.gibs.startGib(myDrawRect, Gib.GibType.blood, false);
			}
			
			killTimer=0;
			killFrame+=1;
			killingRect.x=killingRect.width*killFrame;
			
			if (killFrame>=killFrameCount) {
				killSound=true;
				killing=false;
				
				for (i=0; i<11; i++) {
					gs.gibs.startGib(myDrawRect, Gib.GibType.blood, true);
					gs.gibs.startGib(myDrawRect, Gib.GibType.blood, false);
				}
				
				switch (curKillMode) {
				case torsoA:
					gs.gibs.startGib(myDrawRect, Gib.GibType.t1B, movingLeft);
					gs.gibs.startGib(myDrawRect, Gib.GibType.t1A, movingLeft);
					break;
				case torsoB:
					gs.gibs.startGib(myDrawRect, Gib.GibType.t2B, movingLeft);
					gs.gibs.startGib(myDrawRect, Gib.GibType.t2A, movingLeft);
					break;
				case decap:
					gs.gibs.startGib(myDrawRect, Gib.GibType.decapedTorso, movingLeft);
					gs.gibs.startGib(myDrawRect, Gib.GibType.head, movingLeft);
					break;
				case decapWithArm:
					gs.gibs.startGib(myDrawRect, Gib.GibType.decapWarmTorso, movingLeft);
					gs.gibs.startGib(myDrawRect, Gib.GibType.head, movingLeft);
					gs.gibs.startGib(myDrawRect, Gib.GibType.arm, movingLeft);
					break;
				case middle:
					gs.gibs.startGib(myDrawRect, Gib.GibType.middleGib2, movingLeft);
					gs.gibs.startGib(myDrawRect, Gib.GibType.middleGib, movingLeft);
					break;
				}
				
				gs.score+=(100+killSpree*100);
				pop("+"+(100+killSpree*100));
				killSpree++;
			}
		}
	}
	
	/**
	 * Stops whichever of the five tracks are playing.
	 */
	public void stopMusic() {
		if (Assets.song1.isPlaying())
			Assets.song1.stop();
		if (Assets.song2.isPlaying())
			Assets.song2.stop();
		if (Assets.song3.isPlaying())
			Assets.song3.stop();
		if (Assets.song4.isPlaying())
			Assets.song4.stop();
		if (Assets.song5.isPlaying())
			Assets.song5.stop();
	}
	
	/**
	 * Pauses whichever of the five tracks are playing.
	 */
	public void pauseMusic() {
		if (Assets.song1.isPlaying())
			Assets.song1.pause();
		if (Assets.song2.isPlaying())
			Assets.song2.pause();
		if (Assets.song3.isPlaying())
			Assets.song3.pause();
		if (Assets.song4.isPlaying())
			Assets.song4.pause();
		if (Assets.song5.isPlaying())
			Assets.song5.pause();
	}
	
	/**
	 * Starts the death animation and silences music; Update gives eating priority over kissing and
	 * killing.
	 */
	public void eat() {
		eating=true;
		eatFrame=0;
		eatTimer=0;
		eatSourceRect.x=0;
		stopMusic();
	}
	
	/**
	 * The death sound plays on the first 250ms tick; die runs after the fourth tick.
	 */
	private void eatUpdate(float mili, GameScreen gs) {
		eatTimer+=mili;
		if (eatTimer>eatMax) {
			eatTimer=0;
			
			if ( eatFrame==0 )
				Assets.playerDeathSound.play(game.getSoundVolume());
			
			eatFrame+=1;
			eatSourceRect.x=eatSourceRect.width*eatFrame;
			if (eatFrame>=eatFrameCount) {
				eating=false;
				die(gs);
			}
		}
	}
	
	/**
	 * Turns the saw off and resets the damsel. It spends a life and returns to startRect, or sets
	 * game over when no lives remain. Setting blinking makes the next Update replay the intro and
	 * restart music. It also resets the zombie spawn counters.
	 */
	private void die( GameScreen gs ) {
		sawOff();
		gs.damsel.spawned = false;
		gs.damsel.currentDirection = ChainsawTheZombies.Direction.Right;
		gs.damsel.timeCount = 0;
		if ( gs.lives>0 ) {
			gs.lives--;
			myRect.x=startRect.x;
			myRect.y=startRect.y;
		} else {
			gs.gameState = GameScreen.GameState.GameOver;
		}
		

		curDirection=ChainsawTheZombies.Direction.Down;
		blinking=true;
		poped = false;
		gs.zombies.zombieDeadCounter = 0;
		gs.zombies.normalZombieSpawn = 5;
		gs.zombies.spawnTimeMax = 1500;
	}
	
	public void pop(String toPop) {
		popString=toPop;
		popCount=0;
		poped=true;
		popPos.x=myRect.x;
		// The popup starts at the player's left edge, a third of the way down.
		popPos.y=myRect.y+myRect.height/3;
		popSoundPlayed=true;
	}
	
	/**
	 * Plays any pending pop sound, then raises the popup one pixel per frame until popMax (1000ms)
	 * passes. It runs only from Update's normal branch, so popups from kills and kisses advance on
	 * later frames.
	 */
	private void popUpdate(float mili) {
		if (popSoundPlayed==true) {
			Assets.popSound.play(game.getSoundVolume());
			popSoundPlayed=false;
		}
		
		popCount+=mili;
		if (popCount>popMax) {
			popCount=0;
			poped=false;
		}
		if (poped)
			popPos.y--;
	}
	
	/**
	 * Runs exactly one branch per frame; popups, chainsaw fuel, movement and walk animation
	 * advance only in the last branch.
	 */
	public void Update(float deltaTime, int xDif, int yDif, GameScreen gs) {
		
		if ( blinking )
			blinkUpdate(deltaTime,gs);
		else if ( eating )
			eatUpdate(deltaTime,gs);
		else if ( kissing )
			kissUpdate(deltaTime, gs);
		else if ( killing )
			killUpdate(deltaTime, gs);
		else {
			if (sawMode)
				sawUpdate(deltaTime);
			moveUpdate(deltaTime, xDif, yDif, gs);
			walkAnimater(deltaTime);
			
			if (poped)
				popUpdate(deltaTime);
		}
	}
	
	/**
	 * Uses the walk strip while moving and the single idle image otherwise, drawn as-is when
	 * movingLeft is true and mirrored when it is false.
	 */
	private void drawGuy( Graphics g ) {
		if ( moving ) {
			if ( movingLeft )
			g.drawImage(Assets.guyLeft, myDrawRect, frameSourceRect);
			else
				g.drawMirrored(Assets.guyLeft, myDrawRect, frameSourceRect);
		} else {
			if ( movingLeft )
				g.drawImage(Assets.guy, myDrawRect);
			else
				g.drawMirrored(Assets.guy, myDrawRect);
		}
	}
	
	private void drawSawGuy( Graphics g ) {
		if (movingLeft)
			g.drawImage(Assets.guySawLeft, myDrawRect, sawSourceRect);
		else
			g.drawMirrored(Assets.guySawLeft, myDrawRect, sawSourceRect);
	}
	
	private void drawEating( Graphics g ) {
		if ( movingLeft )
			g.drawImage(Assets.guyEating, myDrawRect,eatSourceRect);
		else 
			g.drawMirrored(Assets.guyEating, myDrawRect,eatSourceRect);
	}
	
	private void drawKissing( Graphics g ) {
		if ( movingLeft )
			g.drawImage(Assets.guyKissing, myDrawRect,kissingRect);
		else 
			g.drawMirrored(Assets.guyKissing, myDrawRect,kissingRect);
	}
	
	private void drawKilling( Graphics g ) {
		switch (curKillMode) {
		case torsoA:
			if ( movingLeft )
				g.drawImage(Assets.killOne, myDrawRect,killingRect);
			else 
				g.drawMirrored(Assets.killOne, myDrawRect,killingRect);
			break;
		case torsoB:
			if ( movingLeft )
				g.drawImage(Assets.killTwo, myDrawRect,killingRect);
			else 
				g.drawMirrored(Assets.killTwo, myDrawRect,killingRect);
			break;
		case decap:
			if ( movingLeft )
				g.drawImage(Assets.killDecap, myDrawRect,killingRect);
			else 
				g.drawMirrored(Assets.killDecap, myDrawRect,killingRect);
			break;
		case decapWithArm:
			if ( movingLeft )
				g.drawImage(Assets.killDecapArm, myDrawRect,killingRect);
			else 
				g.drawMirrored(Assets.killDecapArm, myDrawRect,killingRect);
			break;
		case middle:
			if ( movingLeft )
				g.drawImage(Assets.killMiddle, myDrawRect,killingRect);
			else 
				g.drawMirrored(Assets.killMiddle, myDrawRect,killingRect);
			break;
		}
	}
	
	/**
	 * Centres the larger sprite box on myRect and shifts it by the game's horizontal draw offset.
	 * While blinking, hidden phases draw nothing and visible phases use the plain sprite even in
	 * saw mode.
	 */
	public void paint(Graphics g) {
		drawXdif=(myDrawRect.width-myRect.width)/2;
		drawYdif=(myDrawRect.height-myRect.height)/2;
		myDrawRect.x = myRect.x - drawXdif + game.getDrawXmod();
		myDrawRect.y = myRect.y - drawYdif;
		
		if ( blinking ) {
			if ( blinked==false ) {
				drawGuy(g);
			}
		} else {
			if ( eating )
				drawEating(g);
			else if ( kissing )
				drawKissing(g);
			else if ( killing )
				drawKilling(g);
			else {
				if (sawMode)
					drawSawGuy(g);
				else {
					drawGuy(g);
				}
			}
		}
	}
	
	/**
	 * Fuel bar width shrinks linearly with sawCount: at 2710 of 5420 it is half of maxFuelRect's
	 * width. The popup text is drawn at size 30.
	 */
	public void drawPop(Graphics g) {
		if (sawMode) {
			currentFuelRect.width=maxFuelRect.width-(int)(maxFuelRect.width*(sawCount/sawMax));
			g.drawImage(Assets.white, currentFuelRect, redPaint);
		}
		if (poped)
			g.drawString(popString, popPos, 30);
	}
}
