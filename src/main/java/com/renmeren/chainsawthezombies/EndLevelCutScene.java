/*
 * Runs the level-complete interlude: while it is active, update counts a blink cycle on the "LEVEL
 * COMPLETED!" text and then calls setUpNextLevel, which advances the level counters, resets and
 * retunes the GameScreen, loads the next map, tints the room tiles and either plays a cut scene or
 * sets the game state to Running. The object keeps its counters across levels, so one instance
 * must live for the whole run. pause and isPaused form a separate mode that freezes the blink
 * timer until a touch is released.
 */
package com.renmeren.chainsawthezombies;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Input;
import com.valderix.framework.Vector2;

import java.util.List;

public class EndLevelCutScene {
	private Game game;
	private GameScreen gs;
	public int levelCounter;
	private Vector2 titlePosition;
	/**
	 * Counts completed blocks of ten levels; it is subtracted from levelCounter to fold the level
	 * number back into the 1 to 10 map range.
	 */
	private int multiplyer;
	/**
	 * Starts at 1 to match levelCounter. It wraps to 0 at 10, so it tracks levelCounter modulo 10.
	 */
	private int multiplyerCounter;
	/**
	 * Number of the map to load, kept in 1 to 10. Level 20 gives 20 - 2*10 = 0, which is remapped
	 * to 10.
	 */
	public int selector;
	private boolean paused;
	/**
	 * Holds its value between calls, so a level number that matches no range below keeps the
	 * previous tint.
	 */
	private int colorIndex;
	private Rectangle levelCompleteBackgroundBorder;
	private Rectangle levelCompleteBackground;
	private boolean blink;
	private float blinkTimer;
	private int blinkCount;
	private int blinkMax;
	private Paint textColorPaint;
	private Paint borderColorPaint;
	private Paint backgroundPaint;
	private String touchString = "Touch Screen to Resume";
	private Vector2 touchPos;
	
	
	public EndLevelCutScene(Game game, GameScreen gs) {
		this.game = game;
		this.gs = gs;
		this.levelCounter = 1;
		this.titlePosition = new Vector2(game.getViewportWidth() * 0.23f, game.getViewportHeight() * 0.47f);
		this.multiplyer = 0;
		this.multiplyerCounter = 1;
		this.selector = 1;
		this.colorIndex = 0;
		this.levelCompleteBackgroundBorder = new Rectangle((int) (game.getViewportWidth() * 0.175f), (int) (game.getViewportHeight() * 0.30f), (int) (game.getViewportWidth() * 0.65f), (int) (game.getViewportHeight() * 0.275f));
		// Both fields refer to the same Rectangle object, so the background and the border box are
		// drawn into the same area.
		this.levelCompleteBackground = levelCompleteBackgroundBorder;
		this.blink = false;
		this.blinkTimer = 0;
		this.blinkCount = 0;
		// Time in deltaTime units that the text stays in one colour before it toggles.
		this.blinkMax = 420;
		this.textColorPaint = new Paint();
		this.borderColorPaint = new Paint();
		this.backgroundPaint = new Paint();
		this.textColorPaint.setColor(0xff0000ff);
		this.touchPos = new Vector2(game.getViewportWidth() * 0.25f, game.getViewportHeight() * 0.5f);
	}
	
	public boolean isPaused() {
		return paused;
	}
	
	/**
	 * Steps the level counters, loads the map, tints the room and then decides whether a forced
	 * cut scene or the next level runs. Trace: at level 9 the counters are (9, 9, 0). The call
	 * gives levelCounter 10 and multiplyerCounter 10, which wraps to 0 with multiplyer 1. The
	 * selector is then 10 - 10 = 0, which becomes 10, so "Level10" is loaded.
	 */
	public void setUpNextLevel() {
		levelCounter++;
		multiplyerCounter++;
		if (multiplyerCounter == 10) {
			multiplyerCounter = 0;
			multiplyer++;
		}
		if (multiplyer > 0) {
			selector = (levelCounter - (multiplyer * 10));
		} else {
			selector = levelCounter;
		}
		if (selector == 0) {
			selector = 10;
		}
		// reset variables
		game.getSaveLoad().ResetLevelVariables(gs);
		
		// Difficulty tiers are levels up to 2, 3 to 6, 7 to 10, and 11 or higher. Every level from
		// 11 on uses the last tier, with the smallest sawMax.
		if ((levelCounter <= 2)) {
			gs.player.sawMax = 4820;
			gs.speedSeter.tunnelSpeed = 0.3f;
			gs.speedSeter.donutSpeed = 0.80f;
			gs.speedSeter.playerNormalSpeed = 0.85f;
			gs.speedSeter.zombieNormalSpeed = 0.80f;
			gs.speedSeter.zombieChaseSpeed = 0.90f;
			gs.speedSeter.damselNormalSpeed = 0.80f;
		} else if ((levelCounter >= 3) && (levelCounter <= 6)) {
			gs.player.sawMax = 4620;
			gs.speedSeter.tunnelSpeed = 0.3f;
			gs.speedSeter.donutSpeed = 0.85f;
			gs.speedSeter.playerNormalSpeed = 0.90f;
			gs.speedSeter.zombieNormalSpeed = 0.90f;
			gs.speedSeter.zombieChaseSpeed = 0.95f;
			gs.speedSeter.damselNormalSpeed = 0.85f;
		} else if ((levelCounter >= 7) && (levelCounter <= 10)) {
			gs.player.sawMax = 4420;
			gs.speedSeter.tunnelSpeed = 0.3f;
			gs.speedSeter.donutSpeed = 0.95f;
			gs.speedSeter.playerNormalSpeed = 1.00f;
			gs.speedSeter.zombieNormalSpeed = 0.95f;
			gs.speedSeter.zombieChaseSpeed = 1.05f;
			gs.speedSeter.damselNormalSpeed = 0.90f;
		} else if ((levelCounter >= 11)) {
			gs.player.sawMax = 3720;
			gs.speedSeter.tunnelSpeed = 0.3f;
			gs.speedSeter.donutSpeed = 0.93f;
			gs.speedSeter.playerNormalSpeed = 0.99f;
			gs.speedSeter.zombieNormalSpeed = 0.96f;
			gs.speedSeter.zombieChaseSpeed = 1.06f;
			gs.speedSeter.damselNormalSpeed = 0.95f;
		}
		
		// Only selector values 1 to 10 load a map, and the folding above keeps selector in that
		// range.
		switch (selector) {
		case 1:
			game.getSaveLoad().LoadMap(gs, "Level1");
			break;
		case 2:
			game.getSaveLoad().LoadMap(gs, "Level2");
			break;
		case 3:
			game.getSaveLoad().LoadMap(gs, "Level3");
			break;
		case 4:
			game.getSaveLoad().LoadMap(gs, "Level4");
			break;
		case 5:
			game.getSaveLoad().LoadMap(gs, "Level5");
			break;
		case 6:
			game.getSaveLoad().LoadMap(gs, "Level6");
			break;
		case 7:
			game.getSaveLoad().LoadMap(gs, "Level7");
			break;
		case 8:
			game.getSaveLoad().LoadMap(gs, "Level8");
			break;
		case 9:
			game.getSaveLoad().LoadMap(gs, "Level9");
			break;
		case 10:
			game.getSaveLoad().LoadMap(gs, "Level10");
			break;
		}
		
		
		// ADJUST CELING AND FLOOR COLOR BASED ON LEVEL
		if (((levelCounter >= 1) && (levelCounter <= 10)) || ((levelCounter >= 101) && (levelCounter <= 110)) || ((levelCounter >= 201) && (levelCounter <= 210))) {
			colorIndex = 0;
		}
		if (((levelCounter > 10) && (levelCounter <= 20)) || ((levelCounter >= 111) && (levelCounter <= 120)) || ((levelCounter >= 211) && (levelCounter <= 220))) {
			colorIndex = 1;
		} else if (((levelCounter > 20) && (levelCounter <= 30)) || ((levelCounter >= 121) && (levelCounter <= 130)) || ((levelCounter >= 221) && (levelCounter <= 230))) {
			colorIndex = 2;
		} else if (((levelCounter > 30) && (levelCounter <= 40)) || ((levelCounter >= 131) && (levelCounter <= 140)) || ((levelCounter >= 231) && (levelCounter <= 240))) {
			colorIndex = 3;
		} else if (((levelCounter > 40) && (levelCounter <= 50)) || ((levelCounter >= 141) && (levelCounter <= 150)) || ((levelCounter >= 241) && (levelCounter <= 250))) {
			colorIndex = 4;
		} else if (((levelCounter > 50) && (levelCounter <= 60)) || ((levelCounter >= 151) && (levelCounter <= 160))) {
			colorIndex = 5;
		} else if (((levelCounter > 60) && (levelCounter <= 70)) || ((levelCounter >= 161) && (levelCounter <= 170))) {
			colorIndex = 6;
		} else if (((levelCounter > 70) && (levelCounter <= 80)) || ((levelCounter >= 171) && (levelCounter <= 180))) {
			colorIndex = 7;
		} else if (((levelCounter > 80) && (levelCounter <= 90)) || ((levelCounter >= 181) && (levelCounter <= 190))) {
			colorIndex = 8;
		} else if (((levelCounter > 90) && (levelCounter <= 100)) || ((levelCounter >= 191) && (levelCounter <= 200))) {
			colorIndex = 9;
		} else if ((levelCounter >= 251) && (levelCounter <= 256)) {
			colorIndex = 9;
		}
		
		// Each 4x5 colour matrix has all-zero multipliers in its red, green and blue rows, so
		// every tile pixel takes the constant channel values in the fifth column. The alpha row
		// adds up the source channels.
		switch (colorIndex) {
		case 0:
			game.getCurrentRoom().setTilesColor(new float[] {
					 0f, 0f, 0f, 0f, 9f,
					 0f, 0f, 0f, 0f, 150f,
					 0f, 0f, 0f, 0f, 9f,
					 1f, 1f, 1f, 1f, 0f });
		 break;
		case 1:
			game.getCurrentRoom().setTilesColor(new float[] {
					 0f, 0f, 0f, 0f, 139f,
					 0f, 0f, 0f, 0f,  0f,
					 0f, 0f, 0f, 0f,  0f,
					 1f, 1f, 1f, 1f,  0f });
		 break;
		case 2:
			game.getCurrentRoom().setTilesColor(new float[] {
					 0f, 0f, 0f, 0f, 218f,
					 0f, 0f, 0f, 0f, 165f,
					 0f, 0f, 0f, 0f,  32f,
					 1f, 1f, 1f, 1f,  0f });
		 break;
		case 3:
			game.getCurrentRoom().setTilesColor(new float[] {
					 0f, 0f, 0f, 0f,  0f,
					 0f, 0f, 0f, 0f,  0f,
					 0f, 0f, 0f, 0f, 128f,
					 1f, 1f, 1f, 1f,  0f });
		 break;
		case 4:
			game.getCurrentRoom().setTilesColor(new float[] {
					 0f, 0f, 0f, 0f, 255f,
					 0f, 0f, 0f, 0f, 140f,
					 0f, 0f, 0f, 0f,  0f,
					 1f, 1f, 1f, 1f,  0f });
		 break;
		case 5:
			game.getCurrentRoom().setTilesColor(new float[] {
					 0f, 0f, 0f, 0f,  34f,
					 0f, 0f, 0f, 0f, 139f,
					 0f, 0f, 0f, 0f,  34f,
					 1f, 1f, 1f, 1f,  0f });
		 break;
		case 6:
			game.getCurrentRoom().setTilesColor(new float[] {
					 0f, 0f, 0f, 0f, 139f,
					 0f, 0f, 0f, 0f,  0f,
					 0f, 0f, 0f, 0f, 139f,
					 1f, 1f, 1f, 1f,  0f });
		 break;
		case 7:
			game.getCurrentRoom().setTilesColor(new float[] {
					 0f, 0f, 0f, 0f, 255f,
					 0f, 0f, 0f, 0f,  69f,
					 0f, 0f, 0f, 0f,   0f,
					 1f, 1f, 1f, 1f,   0f });
		 break;
		case 8:
			game.getCurrentRoom().setTilesColor(new float[] {
					 0f, 0f, 0f, 0f,   0f,
					 0f, 0f, 0f, 0f, 206f,
					 0f, 0f, 0f, 0f, 209f,
					 1f, 1f, 1f, 1f,   0f });
		 break;
		case 9:
			game.getCurrentRoom().setTilesColor(new float[] {
					 0f, 0f, 0f, 0f, 255f,
					 0f, 0f, 0f, 0f,   0f,
					 0f, 0f, 0f, 0f, 144f,
					 1f, 1f, 1f, 1f,   0f });
		 break;
		}

		// Clearing this flag lets the GameScreen pick up the newly loaded map and tint.
		gs.roomBitMapLoad = false;
		// FORCE THE CUT SCENES
		if (levelCounter == 3) {
			gs.cutScenes.play(6);
		} else if (levelCounter == 6) {
			gs.cutScenes.play(2);
		} else if (levelCounter == 9) {
			gs.cutScenes.play(3);
		} else if (levelCounter == 12) {
			gs.cutScenes.play(4);
		} else if (levelCounter == 15) {
			gs.cutScenes.play(5);
		} else if (levelCounter == 18) {
			gs.cutScenes.play(7);
		} else if (levelCounter == 257) {
			gs.cutScenes.play(8);
		} else {
			// IF FORCED CUTSCENE NOT IN EFFECT START NEXT LEVEL
			gs.gameState = GameScreen.GameState.Running;
		}
	}
	
	/**
	 * In paused mode it only looks for a release. Otherwise deltaTime accumulates: after blinkMax
	 * the text turns white, and after a second blinkMax it turns blue again, blinkCount reaches 1
	 * and the next level is set up. With blinkMax 420 this takes 840 units of accumulated time.
	 */
	public void update(List<Input.TouchEvent> touchEvents, float deltaTime) {
		if (this.paused) {
			int len = touchEvents.size();
			// UNPAUSE ON TOUCH RELEASE
			if (len > 0) {
				// Only the newest event in the batch is checked, so earlier releases in the same
				// frame are ignored.
				Input.TouchEvent e = touchEvents.get(len - 1);
				// type 1 is touch up
				if (e.type == 1) {
					this.paused = false;
					Assets.click.play(game.getSoundVolume());
				}
			}
		} else {
			this.blinkTimer += deltaTime;
			// The timer resets to 0 instead of keeping the overshoot, so each phase lasts at least
			// blinkMax.
			if (this.blinkTimer >= blinkMax) {
				blinkTimer = 0; 
				blink = !blink;
				if (blink) {
					textColorPaint.setColor(0xffffffff);
				} else {
					blinkCount++;
					textColorPaint.setColor(0xff0000ff);
				}
				// blinkCount rises only on the switch back to blue, so the level advances after
				// one full white-then-blue cycle.
				if (blinkCount >= 1) {
					blinkCount = 0;
					setUpNextLevel();
				}
			}
		}
	}
	
	/**
	 * Paused mode shows only the resume prompt. Otherwise the backdrop is drawn first and the
	 * border box over it, both into the same rectangle, then the title in the current blink
	 * colour.
	 */
	public void paint(Graphics g) {
		if (this.paused) {
			g.drawString(touchString, touchPos, 55);
		} else {
			// A new filter is built on every paint call. Here red and green are 0, while blue and
			// alpha are the sum of the source channels plus 1.
			borderColorPaint.setColorFilter(
					new ColorMatrixColorFilter(new float[] {
							0f, 0f, 0f, 0f, 0f,
							0f, 0f, 0f, 0f, 0f,
							1f, 1f, 1f, 1f, 1f,
							1f, 1f, 1f, 1f, 1f }));
			// Every colour channel comes from the offset of 1 on the 0 to 255 scale, so the image
			// is drawn nearly black. Alpha is the sum of the source channels plus 1.
			backgroundPaint.setColorFilter(
					new ColorMatrixColorFilter(new float[] {
							0f, 0f, 0f, 0f, 1f,
							0f, 0f, 0f, 0f, 1f,
							0f, 0f, 0f, 0f, 1f,
							1f, 1f, 1f, 1f, 1f }));
			g.drawImage(Assets.white, levelCompleteBackground, backgroundPaint);
			g.drawImage(Assets.box, levelCompleteBackgroundBorder, borderColorPaint);
			g.drawString("LEVEL COMPLETED!", titlePosition, 80, textColorPaint);
		}
	}
	
	/**
	 * Sets the flag that update and paint check. Only a later touch release in update clears it.
	 */
	public void pause() {
		this.paused = true;
	}

}
