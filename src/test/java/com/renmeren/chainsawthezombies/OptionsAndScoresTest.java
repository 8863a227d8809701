package com.renmeren.chainsawthezombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class OptionsAndScoresTest {

	/** A main menu past the credits, then one tap on the given point. */
	private static GameDriver menuTap(float x, float y) throws Exception {
		GameDriver driver = new GameDriver().toMainMenu();
		driver.tap(640, 360);
		driver.tap(x, y);
		return driver;
	}

	@Test
	public void optionsPanelStepsVolumesTogglesStickAndReturnSaves() throws Exception {
		GameDriver driver = menuTap(300, 620); // GAME OPTIONS
		ChainsawTheZombies game = driver.game;
		// Arrows (frame buffer): SFX y 180..288, music y 367..475; left x 132..281, right x 729..878.
		// A press steps once, then once every 125 ms held (8 frames of 16 ms).
		driver.hold(200, 230, 200);
		assertEquals(0f, game.getSoundVolume(), 0f);
		driver.hold(800, 230, 8);
		assertEquals(0.10f, game.getSoundVolume(), 1e-4f);
		driver.hold(800, 420, 200);
		assertEquals(1f, game.getMusicVolume(), 0f);
		driver.hold(200, 420, 8);
		assertEquals(0.90f, game.getMusicVolume(), 1e-4f);

		driver.tap(530, 630); // LEFT
		assertTrue(game.getStickSide());
		driver.tap(750, 630); // RIGHT
		assertFalse(game.getStickSide());
		driver.tap(530, 630);
		assertTrue(game.getStickSide());

		// Paused ("Touch Screen to Resume"), the tap only resumes; the next one steps again.
		driver.pauseActivity();
		driver.tap(800, 230);
		assertEquals(0.10f, game.getSoundVolume(), 1e-4f);
		driver.tap(800, 230);
		assertEquals(0.15f, game.getSoundVolume(), 1e-4f);

		driver.tap(1080, 340); // Return
		assertTrue(driver.saved("options.xml").contains("<left>1</left>"));
		// The menu shows again: one tap on HIGH SCORES opens it.
		driver.tap(300, 490);
		assertTrue(driver.screen() instanceof ScoresScreen);
	}

	@Test
	public void firstRunWritesDefaultOptionsAndTheNextRunReadsSavedOnes() throws Exception {
		GameDriver driver = new GameDriver().toMainMenu();
		ChainsawTheZombies game = driver.game;
		String options = driver.saved("options.xml");
		assertTrue(options, options.contains("<sound>0.75</sound>") && options.contains("<music>0.45</music>")
				&& options.contains("<left>0</left>"));

		game.setSoundVolume(0.2f);
		game.setMusicVolume(0.9f);
		game.setStickSide(true);
		game.getSaveLoad().SaveOptions();
		ChainsawTheZombies next = new GameDriver().toMainMenu().game;
		assertEquals(0.2f, next.getSoundVolume(), 0f);
		assertEquals(0.9f, next.getMusicVolume(), 0f);
		assertTrue(next.getStickSide());
	}

	@Test
	public void highScoresShowsTheDefaultsAndBackReturnsToTheMenu() throws Exception {
		GameDriver driver = menuTap(300, 490); // HIGH SCORES: x 153..530, y 446..532
		ScoresScreen scores = (ScoresScreen) driver.screen();
		assertEquals(5000, scores.top10[0]);
		assertEquals("X Y", scores.top10Initials[0]);
		assertEquals(23, scores.top10[9]);
		assertEquals("MOO", scores.top10Initials[9]);

		driver.tap(100, 400); // Back: x 12..204, y 360..453
		assertTrue(driver.screen() instanceof MainMenuScreen);
		// No credits: the first tap presses HIGH SCORES again.
		driver.tap(300, 490);
		assertTrue(driver.screen() == scores);
	}

	@Test
	public void scoresFileIsWrittenFromDefaultsAndAGameOverScoreHeadsTheNextRun() throws Exception {
		GameDriver driver = new GameDriver().toMainMenu();
		assertEquals(null, driver.saved("scores.xml"));
		driver.tap(640, 360);
		driver.tap(300, 490);
		String scores = driver.saved("scores.xml");
		assertTrue(scores, scores.contains("<string>5000</string>") && scores.contains("<string>MOO</string>"));

		// As GameOver's Done does for a top-ten score.
		driver.game.getScoresScreen().InsertHighScore(6000, "NEW");
		driver.game.getSaveLoad().SaveScores();
		ScoresScreen next = (ScoresScreen) menuTap(300, 490).screen();
		assertEquals(6000, next.top10[0]);
		assertEquals("NEW", next.top10Initials[0]);
		assertEquals(5000, next.top10[1]);
		assertEquals(200, next.top10[9]);
	}
}
