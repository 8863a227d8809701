/*
 * Runs one level of the game as a screen whose per-frame update and paint calls branch on a
 * GameState value. While running, the newest touch event steers a virtual d-pad, and its offset
 * from the stick centre is passed to the player every frame. Zombies, tunnels, the damsel and the
 * speed setter advance only while the player is not blinking, eating, kissing or killing. Actors
 * update only after the first draw has painted the room into a level bitmap. Clearing all donuts
 * switches to the end-of-level cut scene; pausing, options and stick side live here, while game
 * over and cut scenes are handed to their own objects.
 */
package com.renmeren.chainsawthezombies;

import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Input;
import com.valderix.framework.Screen;
import com.valderix.framework.Vector2;

import java.util.List;

public class GameScreen extends Screen {
	
	/**
	 * Chooses which update and paint branch runs each frame: cutScene goes to cutScenes,
	 * EndLevelCutSceneScreen to endLevelCutScene, GameOver to gameOver.
	 */
	enum GameState{
		Running,
		Paused,
		GameOver,
		EndLevelCutSceneScreen,
		cutScene
	}
	
	// all things graphical and input
	private Input.TouchEvent event;
	
	/**
	 * Size of the current touch batch in updateRunning; updatePaused uses its own local instead.
	 */
	private int len;
	GameState gameState = GameState.Running;
	public Player player;
	public Zombies zombies;
	public Damsel damsel;
	public ChainSaws chainSaws;
	public Donuts donuts;
	public Tunnels tunnels;
	public EndLevelCutScene endLevelCutScene;
	public SpeedSeter speedSeter;
	public GameOver gameOver;
	public CutScenes cutScenes;
	
	private  Rectangle stickBase;
	/**
	 * Horizontal offset below which any nonzero vertical offset picks Up or Down, set to 29.5% of
	 * the stick width.
	 */
	private int xMin;
	
	/**
	 * Touch area for the stick: 40% of the viewport width by the lower half of the screen. Touches
	 * outside it hide the direction overlay.
	 */
	private Rectangle stickHitBox;
	/**
	 * A 1x1 rectangle moved onto each touch point so the touch can be tested with Intersects.
	 */
	private Rectangle testRect;
	private ChainsawTheZombies.Direction curDirection;
	private int baseX;
	private int baseY;
	private boolean displayDirection;
	/**
	 * Offset of the last stick touch from the stick centre, handed to player.Update every frame.
	 * Lifting the finger does not clear it.
	 */
	private int xDif;
	private int yDif;
	private int tmpX;
	private int tmpY;
	/**
	 * Stays false until the first levelDraw paints the room and caches it as the level bitmap;
	 * gameplay updates in updateRunning wait for it.
	 */
	boolean roomBitMapLoad = false;
	
	// score, lives and extra life tracking
	public int score;
	public int lives;
	/**
	 * Each flag makes its score threshold award a life only once.
	 */
	private boolean firstExtraLife = false;
	private boolean secondExtraLife = false;
	
	// stuff to display scores and info
	private String scoreString;
	private String highString;
	private String livesString;
	private String levelString;
	private Vector2 scorePos;
	private Vector2 highPos;
	private Vector2 livesPos;
	private Vector2 levelPos;
	private Rectangle lifeDrawRect;
	public int lifeStartX;
	/**
	 * Makes the stored high score be read only once, on the first running update after the bitmap
	 * is ready.
	 */
	boolean firstRun = true;
	/**
	 * Text shown as the high score; it follows the current score once that passes the stored high
	 * score.
	 */
	public String oldHighScoreString = "0";
	Paint paint = new Paint();
	
	// stuff to pause this screen
	private Rectangle pauseRect;
	private Button pauseButton;
	public String pausedString;
	private Rectangle pauseBGRect;
	private Vector2 pauseTextDP;
	
	// gore effects
	public Gibs gibs;
	
	// options menu shown while paused
	private boolean optionsOpen;
	private  Button optionsButton;
	private  SoundOptions options;
	private Paint blackPaint;

	
	
	// put all starting values and locations in this constructor
	public GameScreen(Game game) {
		super(game);
		
		// set up font
        paint.setTextSize(30); 
        paint.setTextAlign(Paint.Align.CENTER); 
        paint.setAntiAlias(true); 
        paint.setColor(Color.WHITE); 
		
		player = new Player(game);
		zombies = new Zombies(game);
		damsel = new Damsel(game);
		chainSaws = new ChainSaws(game);
		donuts = new Donuts(game, this);
		tunnels = new Tunnels(game, this);
		endLevelCutScene = new EndLevelCutScene(game, this);
		speedSeter = new SpeedSeter(this);
		gameOver = new GameOver(game, this);
		cutScenes = new CutScenes(game, this);		
		
		// Square stick base whose side is 22.5% of the viewport height, with its top at 77.5% of
		// the height; switchStickSide resets its x.
		stickBase =  new Rectangle((int) (game.getViewportWidth() * 0.03f), (int) (game.getViewportHeight() * (0.750f + 0.025f)),(int)( game.getViewportHeight() * 0.225f), (int)( game.getViewportHeight() * 0.225f));
		xMin = (int)(stickBase.width * 0.295f);		
		stickHitBox = new Rectangle((int) (game.getViewportWidth() * 0f), (int) (game.getViewportHeight() * 0.500f),(int)( game.getViewportWidth() * 0.4f), (int)( game.getViewportHeight() * 0.500f));
		testRect = new Rectangle(0,0,1,1);
		curDirection = ChainsawTheZombies.Direction.Down;
		baseX = stickBase.x + stickBase.width / 2;
		// baseY is never recomputed, but baseX is, because switchStickSide moves the stick
		// horizontally.
		baseY = stickBase.y + stickBase.height / 2;
		displayDirection = false;
		lives = 2;
		
		scoreString = "Score: ";
		highString = "High Score: ";
		livesString = "Lives:";
		levelString = "Level: ";
		
		scorePos = new Vector2(0, game.getViewportHeight() * 0.920f);
		highPos = new Vector2(0, game.getViewportHeight() * 0.980f);
		livesPos = new Vector2(0,  game.getViewportHeight() * 0.875f);
		levelPos = new Vector2(0, game.getViewportHeight() * 0.860f);
		lifeDrawRect = new Rectangle(0, (int)(game.getViewportHeight() * 0.83f), (int)(game.getViewportHeight() * 0.09f), (int)(game.getViewportHeight() * 0.09f));
	
		// Square pause button as high as 15% of the viewport height, on the same row as the life
		// icons; its x depends on the stick side.
		pauseRect = new Rectangle(0, (int)(game.getViewportHeight() * 0.83f), (int)(game.getViewportHeight() * 0.15f), (int)(game.getViewportHeight() * 0.15f));
		pauseButton = new Button(game, pauseRect, "", new Vector2(0,0), 1);
		
		// Must come after every rectangle and position it moves has been created, or it would
		// touch null fields.
		switchStickSide(game.getStickSide());
		
		pausedString = "Game Paused";
		pauseBGRect = new Rectangle((int)(game.getViewportWidth() * 0.3f), (int)(game.getViewportHeight() * 0.25f), (int)(game.getViewportWidth() * 0.4f), (int)(game.getViewportHeight() * 0.42f));
		pauseTextDP = new Vector2((int)(game.getViewportWidth() * (0.3f + 0.02f)), (int)(game.getViewportHeight() * 0.385f));
		
		// gibs
		gibs = new Gibs(game);
		
		// options
		optionsOpen = false;
			   	      blackPaint = new Paint();
			   	// The matrix zeroes the colour channels and makes alpha the sum of the source R,
			   	// G, B and A, so the white image drawn in drawPausedUI comes out as an opaque
			   	// black panel.
			   	blackPaint.setColorFilter(new ColorMatrixColorFilter(
			             new float[] { 
			                         0, 0, 0, 0, 0, 
			                         0, 0, 0, 0, 0,
			                         0, 0, 0, 0, 0,
			                         1, 1, 1, 1, 0 }));
		Rectangle optionsRect = new Rectangle((int)(game.getViewportWidth() * 0.4f), (int)(game.getViewportHeight() * 0.42f), (int)(game.getViewportWidth() * 0.2f), (int)(game.getViewportHeight() * 0.15f));
		optionsButton = new Button(game, optionsRect, "Options", new Vector2((int)(game.getViewportWidth() * (0.4f + 0.02f)), (int)(game.getViewportHeight() * 0.510f)), 55);
		options = new SoundOptions(game);
		
		cutScenes.play(1);
	}
	
	/**
	 * Left puts the stick and its hit box on the left and pause on the right, shifting HUD text
	 * right by 2.5% of the width; otherwise the layout is mirrored. It clears the offsets so an
	 * old offset is not applied against the new centre. It also refreshes lifeStartX, because
	 * levelDraw resets the life row to it every frame.
	 */
	private void switchStickSide(boolean isLeft){
		if (isLeft){			
			
			stickHitBox.x = (int) (game.getViewportWidth() * 0f);
			pauseRect.x = (int)(game.getViewportWidth() * 0.860f);
			
			stickBase.x = (int)(game.getViewportWidth() * 0.05f);
			scorePos.x = game.getViewportWidth() * (0.190f + 0.025f);
			highPos.x = game.getViewportWidth() * (0.190f + 0.025f);
			levelPos.x = game.getViewportWidth() * (0.190f + 0.025f);
			livesPos.x = game.getViewportWidth() * (0.490f + 0.025f);
			lifeDrawRect.x = (int)(game.getViewportWidth()  * (0.590f + 0.025f));
		}else{
			
			stickHitBox.x = (int) (game.getViewportWidth() * 0.6f);
			pauseRect.x = (int)(game.getViewportWidth() * 0.05f);
			
			stickBase.x = (int)(game.getViewportWidth() * (0.80f + 0.025f));
			scorePos.x = game.getViewportWidth() * (0.190f + 0);
			highPos.x = game.getViewportWidth() * (0.190f + 0);
			levelPos.x = game.getViewportWidth() * (0.190f + 0);
			livesPos.x = game.getViewportWidth() * (0.490f + 0);
			lifeDrawRect.x = (int)(game.getViewportWidth()  * (0.590f + 0));
		}
		pauseButton.changeRectangle(pauseRect);	
		baseX = stickBase.x + stickBase.width / 2;	
		displayDirection = false;	
	lifeStartX = lifeDrawRect.x;
		xDif = 0;
		yDif = 0;
		
	}
	
	@Override	
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		switch(gameState){
			case Running:
				updateRunning(touchEvents, deltaTime);
				break;
			case Paused:
				updatePaused(touchEvents, deltaTime);
				break;
			case GameOver:
				updateGameOver(touchEvents, deltaTime);
				break;
			case EndLevelCutSceneScreen:
				endLevelCutScene.update(touchEvents, deltaTime);
				break;
			case cutScene:
				// CutScenes takes the frame time as an int, so the fractional part is dropped.
				cutScenes.Update(touchEvents, (int)deltaTime);
				break;
		}
	}
	
	/**
	 * Toggles between states. pause only acts from Running and unPause only from Paused, so a
	 * press in any other state changes nothing here.
	 */
	private void updatePauseButton(Input.TouchEvent e){
		if (pauseButton.update(e)){
			if (gameState == GameState.Running){
				pause();
			}else{
				unPause();
			}
		}
	}
	
	/**
	 * Only the last event in each batch is handled; earlier touches in the same frame are ignored.
	 */
	private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime){
	// check user input
		len = touchEvents.size();
		if (len > 0){
			// get the most recent event
			event = touchEvents.get(len - 1);
			updatePauseButton(event);
			testRect.x = event.x;
			testRect.y = event.y;
			if(stickHitBox.Intersects(testRect)){
				// if this is inside of the selection box
					switch (event.type){
					// Down, drag and type 3 all take the new offset. Up (type 1) only hides the
					// overlay and keeps the last offset.
					case 0:
						displayDirection = true;
						xDif = event.x - baseX;
						yDif = event.y - baseY;
						break;
					case 1:
						displayDirection = false;
						break;
					case 2:
						displayDirection = true;
						xDif = event.x - baseX;
						yDif = event.y - baseY;
						break;
					case 3:
						displayDirection = true;
						xDif = event.x - baseX;
						yDif = event.y - baseY;
						break;
					}
					
					// update the dpad direction from the offset to the stick centre
					tmpX = xDif;
					tmpY = yDif;
					
					if (tmpX < 0){
						tmpX *= -1;
					}
					if (tmpY < 0){
						tmpY *= -1;
					}	
					
					 if (tmpY > tmpX || (tmpX < xMin && tmpY > 0)){
					 if (yDif > 0 ){
						curDirection = ChainsawTheZombies.Direction.Down;
					 }
					 if (yDif < 0 ){
						curDirection = ChainsawTheZombies.Direction.Up;
					 }
					}else{						
						if (xDif > 0 ){
							curDirection = ChainsawTheZombies.Direction.Right;
						}
						if (xDif < 0 ){
							curDirection = ChainsawTheZombies.Direction.left;
						}
					}
			}else{
				displayDirection = false;
			}
		}
		
		if (roomBitMapLoad){
			if (firstRun){
				oldHighScoreString = Integer.toString(game.getScoresScreen().GetHighScore());
				firstRun = false;
				
			}
			// Player and gibs update before the early returns. During a blink, eat, kiss or kill,
			// only they animate: zombies freeze, score thresholds are skipped and the donut check
			// below is not reached.
			player.Update(deltaTime, xDif, yDif, this);
			gibs.update(deltaTime);
			
			if (player.blinking){
				return;
			}
			if (player.eating || player.kissing){
				return;
			}
			if (player.killing){
				return;
			}
			zombies.Update(deltaTime, this);
			tunnels.Update();
			damsel.Update(deltaTime, this);
			speedSeter.Update(deltaTime);
			
			// Extra lives! - 4000 and 20000
			if (!firstExtraLife && score >= 4000){
				lives++;
				firstExtraLife = true;
				player.pop("+1UP");
			}
			if (!secondExtraLife && score >= 20000){
				lives++;
				secondExtraLife = true;
				player.pop("+1UP");
			}
			
			if (score > game.getScoresScreen().GetHighScore()){
				oldHighScoreString = Integer.toString(score);
			}
		}
		
		// Runs on every running frame that reaches it, including those before the bitmap has
		// loaded. It silences the chainsaw and music before handing over to the end-level scene.
		if (donuts.allGone()){
			Assets.burp.play(game.getSoundVolume());
			player.stopMusic();
			if (Assets.chainSawInstance.isPlaying()) {
				Assets.chainSawInstance.stop();
			}
			displayDirection = false;
			gameState = GameState.EndLevelCutSceneScreen;
		}
	}
	
	
	private void updatePaused(List<Input.TouchEvent> touchEvents,float deltaTime){
		// Repeated every paused frame, so the chainsaw cannot keep sounding while paused.
		if (Assets.chainSawInstance.isPlaying()) {
			Assets.chainSawInstance.pause();
		}
		if (optionsOpen){
			// A true result means the options screen closed; the stick layout is then reapplied in
			// case the side setting changed.
			if (options.Update(touchEvents, (int)deltaTime)){
				optionsOpen = false;
				// do this here so that the options effect it
				switchStickSide(game.getStickSide());
			}			
		}else{
			int len = touchEvents.size();
			if (len > 0){
				event = touchEvents.get(len - 1);
				updatePauseButton(event);
				if (optionsButton.update(event)){
					optionsOpen = true;
				}
			}
		}
	}
	
	private void updateGameOver(List<Input.TouchEvent> touchEvents,float deltaTime){
		gameOver.update(touchEvents, deltaTime);
	}
	
	
	/**
	 * The first call only paints the room and caches it, so no actors appear on that frame. After
	 * that, the cached bitmap is drawn with the actors on top and the HUD follows.
	 */
	private void levelDraw(Graphics g){
	// draw level with bitmap optimisations
		if (roomBitMapLoad){
			g.drawLevelBitMap();
			donuts.paint(g);
			chainSaws.paint(g);
			player.paint(g);
			zombies.Paint(g);
			damsel.Paint(g);
			gibs.Draw(g);
			player.drawPop(g);
		}else{
			game.getCurrentRoom().paint(game, g);
			roomBitMapLoad = true;
			g.setLevelBitmap();
		}	
		g.drawString(scoreString + score, scorePos, 40);
		g.drawString(highString + oldHighScoreString, highPos, 40);
		g.drawString(livesString, livesPos, 45);
	g.drawString(levelString + endLevelCutScene.levelCounter, levelPos, 40);
		
		// Life icons are drawn left to right from lifeStartX, each one icon-width apart; the reset
		// keeps them from drifting between frames.
		lifeDrawRect.x = lifeStartX;
		for (int i = 0; i < lives; i++){
			g.drawImage(Assets.life, lifeDrawRect);
			lifeDrawRect.x += lifeDrawRect.width;
		}
	}
	
	@Override
	public void paint() {
		Graphics g = game.getGraphics();
		g.clearScreen();
		switch(gameState){
			case Running:
				levelDraw(g);
				drawRunningUI(g);
				break;
			case Paused:				
				if (!optionsOpen){
					levelDraw(g);
				}
				drawPausedUI(g);
				break;
			case GameOver:
				gameOver.draw(g);
				break;
			case EndLevelCutSceneScreen:
				if (!endLevelCutScene.isPaused()){
					levelDraw(g);
				}
				endLevelCutScene.paint(g);
				break;
			case cutScene:
				cutScenes.Draw(g);
				break;
		}
	}
	
	/**
	 * Down reuses the up image flipped and Left mirrors the right image. The pause button is drawn
	 * here only when Running, because drawPausedUI calls this too and draws a play symbol over the
	 * same spot.
	 */
	private void drawRunningUI(Graphics g){
		if (displayDirection){
			switch (curDirection){
			case Up:
				g.drawImage(Assets.dpadUp, stickBase);
				break;
			case Down:
				g.drawFliped(Assets.dpadUp, stickBase);
				break;
			case Right:
				g.drawImage(Assets.dpadRight, stickBase);
				break;
			case left:
				g.drawMirrored(Assets.dpadRight, stickBase);
				break;
			}
		}else{
			g.drawImage(Assets.dpad, stickBase);
		}	
		if (gameState == GameState.Running){
			pauseButton.draw(g);
			g.drawImage(Assets.pauseBars, pauseRect);
		}
	}
	
	private void drawPausedUI(Graphics g){
		if (optionsOpen){
			options.Draw(g);
		}else{
			drawRunningUI(g);
			// Dims everything drawn so far with black at alpha 155 before the pause panel goes on
			// top.
			g.drawARGB(155, 0, 0, 0);
			pauseButton.draw(g);
			g.drawImage(Assets.playSymbol, pauseRect);
			g.drawImage(Assets.white, pauseBGRect, blackPaint);
			g.drawImage(Assets.box, pauseBGRect);
			g.drawString(pausedString, pauseTextDP, 75);
			
			optionsButton.draw(g);
		}
	}
	
	@Override
	public void pause(){
		if (gameState == GameState.Running){
			gameState = GameState.Paused;
			if (Assets.chainSawInstance.isPlaying()) {
				Assets.chainSawInstance.pause();
			}
			player.pauseMusic();
		}
		if (gameState == GameState.GameOver){
			gameOver.pause();
		}
		if (optionsOpen){
			options.pause();
		}
		if (gameState == GameState.cutScene){
			cutScenes.pause();
		}
		if (gameState == GameState.EndLevelCutSceneScreen){
			endLevelCutScene.pause();
		}
	}
	
	@Override
	public void resume() {
	}

	/**
	 * Restarts the player's music; the chainsaw paused earlier is not resumed here.
	 */
	private void unPause() {
		if (gameState == GameState.Paused){
			gameState = GameState.Running;
			player.playMusic(this);
		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public void backButton() {
		pause();
	}

}
