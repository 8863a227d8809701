package com.renmeren.chainsawthezombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renmeren.chainsawthezombies.GameScreen.GameState;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class CutScenesAndGameOverTest {

	/** PLAY from a menu past the credits, the intro scene, then the level-start blink. */
	private static GameScreen play(GameDriver driver) {
		driver.tap(250, 360);
		GameScreen gs = (GameScreen) driver.screen();
		driver.framesUntil(() -> gs.gameState != GameState.cutScene, 2000);
		assertEquals(GameState.Running, gs.gameState);
		driver.framesUntil(() -> !gs.player.blinking, 200);
		return gs;
	}

	private static Object cut(GameScreen gs, String name) throws Exception {
		Field f = CutScenes.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(gs.cutScenes);
	}

	private static int x(GameScreen gs, String rect) throws Exception {
		return ((Rectangle) cut(gs, rect)).x;
	}

	/** A zombie onto the player with no lives left; the score set as the game ends. */
	private static void eatenWithScore(GameDriver driver, GameScreen gs, int score) {
		gs.lives = 0;
		gs.zombies.add(gs.player.myRect);
		gs.zombies.zombies[0].spawning = false;
		driver.framesUntil(() -> gs.gameState != GameState.Running, 200);
		assertEquals(GameState.GameOver, gs.gameState);
		gs.score = score;
		driver.frames(1);
	}

	@Test
	public void forcedCutSceneAnimatesPausesResumesOnTapAndHandsBack() throws Exception {
		GameDriver driver = new GameDriver().toMainMenu();
		driver.tap(640, 360);
		GameScreen gs = play(driver);
		driver.frames(1); // the first moving frame sets the tunnel exits that a level change resets

		// Level 6 forces scene 2: hero and damsel walk towards each other, kiss, the level starts.
		gs.endLevelCutScene.levelCounter = 5;
		gs.endLevelCutScene.setUpNextLevel();
		assertEquals(GameState.cutScene, gs.gameState);
		int hero = x(gs, "playerRect"), damsel = x(gs, "damselRect");
		driver.frames(10);
		assertTrue(x(gs, "playerRect") < hero);
		assertTrue(x(gs, "damselRect") > damsel);

		driver.pauseActivity();
		hero = x(gs, "playerRect");
		driver.frames(60);
		assertEquals(GameState.cutScene, gs.gameState);
		assertEquals(hero, x(gs, "playerRect"));
		driver.tap(640, 360);
		driver.frames(10);
		assertTrue(x(gs, "playerRect") < hero);

		// They meet and kiss (checkOne) in the scene; the kiss cycle's end hands back.
		for (int i = 0; i < 300 && !(Boolean) cut(gs, "checkOne"); i++)
			driver.frames(1);
		assertEquals(GameState.cutScene, gs.gameState);
		driver.framesUntil(() -> gs.gameState != GameState.cutScene, 300);
		assertEquals(GameState.Running, gs.gameState);

		// Scene 8, the last forced one, ends the game instead.
		gs.cutScenes.play(8);
		int n = driver.framesUntil(() -> gs.gameState != GameState.cutScene, 3000);
		assertTrue(n > 600); // ten kills of about a second each, then the kiss
		assertEquals(GameState.GameOver, gs.gameState);
	}

	@Test
	public void lastLifeEatenGivesGameOverThenDoneOrInitialsAndEnterToSavedScores() throws Exception {
		GameDriver driver = new GameDriver().toMainMenu();
		driver.tap(640, 360);
		ScoresScreen scores = driver.game.getScoresScreen();

		// Under the table (lowest default 23): "YOU DIED!" with Done, the table stays.
		GameScreen gs = play(driver);
		eatenWithScore(driver, gs, 20);
		assertFalse(gs.gameOver.isHighScore);
		driver.tap(1020, 380); // Done: x 895..1151, y 318..446
		assertSame(scores, driver.screen());
		assertEquals(23, scores.top10[9]);

		// Back to the menu and a second game, with a top-ten score.
		driver.tap(100, 400);
		gs = play(driver);
		eatenWithScore(driver, gs, 3000);
		assertTrue(gs.gameOver.isHighScore);
		// Initials start at "AAA"; a press steps once, then every 125 ms held (8 frames).
		driver.hold(345, 400, 33 * 8); // first up: 'A' back 34 steps past ' ' to 'z'
		driver.hold(524, 615, 57 * 8); // second down: 'A' on 58 steps past 'z' to ' '
		driver.tap(703, 615); // third down: 'B'
		driver.tap(1020, 380); // Enter

		assertSame(scores, driver.screen());
		assertEquals(3679, scores.top10[2]);
		assertEquals(3000, scores.top10[3]);
		assertEquals("z B", scores.top10Initials[3]);
		assertEquals(2500, scores.top10[4]);
		assertEquals(200, scores.top10[9]);
		Field shown = ScoresScreen.class.getDeclaredField("displayScores");
		shown.setAccessible(true);
		assertEquals("3000", ((String[]) shown.get(scores))[3].trim());
		String xml = driver.saved("scores.xml");
		assertTrue(xml.contains("<string>3000</string>"));
		assertTrue(xml.contains("<string>z B</string>"));
		assertFalse(xml.contains("<string>23</string>"));
	}
}
