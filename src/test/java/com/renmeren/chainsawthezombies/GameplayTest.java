package com.renmeren.chainsawthezombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.renmeren.chainsawthezombies.GameScreen.GameState;
import com.valderix.framework.implementation.AndroidGame;
import com.valderix.framework.implementation.AndroidGraphics;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Play, pause and level completion from the main menu on. With the default options the stick
 * sits on the right (centre 1137, 639) and the pause button on the left (x 64..172, y 597..705).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class GameplayTest {

	private GameDriver driver;
	private GameScreen gs;

	/** Credits away, PLAY, and intro cut scene 1 to its end. */
	private void play() throws Exception {
		driver = new GameDriver().toMainMenu();
		driver.tap(640, 360);
		driver.tap(250, 350); // PLAY: x 153..383, y 316..402
		gs = (GameScreen) driver.screen();
		assertEquals(GameState.cutScene, gs.gameState);
		driver.frames(20);
		assertEquals("the cut scene runs a while", GameState.cutScene, gs.gameState);
		driver.framesUntil(() -> gs.gameState != GameState.cutScene, 1000);
		assertEquals(GameState.Running, gs.gameState);
	}

	/** Frames through the player's start blink (1150 ms); then the level music plays. */
	private void blink() {
		driver.framesUntil(() -> !gs.player.blinking, 200);
		assertFalse(gs.player.blinking);
	}

	/** A finger put on the stick and dragged to the given offset from its centre, held there. */
	private void stick(int dx, int dy, int frames) {
		driver.touch(MotionEvent.ACTION_DOWN, 1137 + dx / 2, 639 + dy / 2);
		driver.frames(1);
		driver.touch(MotionEvent.ACTION_MOVE, 1137 + dx, 639 + dy);
		driver.frames(frames);
		driver.touch(MotionEvent.ACTION_UP, 1137 + dx, 639 + dy);
		driver.frames(1);
	}

	@Test
	public void playLoadsLevel1AndTheStickSteersThePlayerOverDonuts() throws Exception {
		play();
		Room room = driver.game.getCurrentRoom();
		assertEquals(31, room.tiles.length);
		assertEquals(19, room.tiles[0].length);
		assertEquals(Tile.TileType.Impassable, room.tiles[0][0].getTileType());
		assertEquals(283, gs.donuts.donutCounter);
		assertEquals(615, gs.player.myRect.x);
		assertEquals(287, gs.player.myRect.y);
		assertEquals(0, gs.score);

		blink();
		stick(-80, 0, 15); // left, along row 7
		assertTrue(gs.player.myRect.x < 615);
		assertEquals(287, gs.player.myRect.y);
		// It passed over the donut of tile (14, 7): 12 points a donut eaten.
		assertTrue(gs.score > 0);
		assertEquals(12 * (283 - gs.donuts.donutCounter), gs.score);
		int x = gs.player.myRect.x;
		stick(0, -80, 15); // up
		assertEquals(x, gs.player.myRect.x, 1);
		assertTrue(gs.player.myRect.y < 287);
	}

	@Test
	public void pauseButtonAndBackPauseAndThePlaySymbolResumes() throws Exception {
		play();
		blink();
		assertTrue(Assets.song1.isPlaying());
		driver.tap(118, 650);
		assertEquals(GameState.Paused, gs.gameState);
		assertFalse(Assets.song1.isPlaying());
		int x = gs.player.myRect.x;
		stick(-80, 0, 10);
		assertEquals("paused, nothing moves", x, gs.player.myRect.x);

		driver.tap(118, 650);
		assertEquals(GameState.Running, gs.gameState);
		assertTrue(Assets.song1.isPlaying());

		driver.game.onBackPressed();
		assertEquals(GameState.Paused, gs.gameState);
		assertFalse(Assets.song1.isPlaying());
	}

	@Test
	public void theLastDonutCompletesTheLevelAndLevel2Loads() throws Exception {
		play();
		List<String> texts = new ArrayList<>();
		((AndroidGraphics) driver.game.getGraphics()).canvas =
				new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.RGB_565)) {
					@Override
					public void drawText(String text, float x, float y, Paint paint) {
						texts.add(text);
					}
				};
		List<String> maps = new ArrayList<>();
		Field saveLoad = AndroidGame.class.getDeclaredField("saveLoad");
		saveLoad.setAccessible(true);
		saveLoad.set(driver.game, new SaveLoad(driver.game, driver.game.getAssets(), driver.game) {
			@Override
			public void LoadMap(GameScreen screen, String levelName) {
				maps.add(levelName);
				super.LoadMap(screen, levelName);
			}
		});
		Room level1 = driver.game.getCurrentRoom();
		gs.donuts.clear();
		gs.donuts.add(15, 8); // one donut under the start; after the blink the player walks down
		blink();
		driver.framesUntil(() -> gs.gameState != GameState.Running, 60);
		assertEquals(12, gs.score);
		assertEquals(GameState.EndLevelCutSceneScreen, gs.gameState);
		assertTrue(texts.contains("LEVEL COMPLETED!"));

		// Frames of half a millisecond: 1680 of them make its two 420 ms blinks.
		for (int i = 0; i < 1700 && gs.endLevelCutScene.levelCounter == 1; i++)
			gs.update(0.5f);
		assertEquals(2, gs.endLevelCutScene.levelCounter);
		assertEquals(Arrays.asList("Level2"), maps);
		assertEquals(GameState.Running, gs.gameState);
		assertNotSame(level1, driver.game.getCurrentRoom());
		assertEquals(283, gs.donuts.donutCounter);
		assertEquals(615, gs.player.myRect.x);
		blink();
		assertTrue("level 2 plays song4", Assets.song4.isPlaying());
		assertFalse(Assets.song1.isPlaying());
	}
}
