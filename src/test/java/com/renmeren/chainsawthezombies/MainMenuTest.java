/*
 * Checks the start-up path under Robolectric. Frames stepped by hand carry the game from
 * preloading to the main menu, while a resumed activity gets there on its own render thread. On
 * the menu, a tap clears the credits, the menu music starts and the options panel opens.
 */
package com.renmeren.chainsawthezombies;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class MainMenuTest {

	@Test
	public void startLoadsEveryAssetAndOpensTheMainMenu() throws Exception {
		GameDriver driver = new GameDriver();
		assertTrue(driver.screen() instanceof PreLoadingScreen);
		driver.toMainMenu();
		assertTrue(driver.screen() instanceof MainMenuScreen);
		// LoadingScreen sets these last of all.
		assertNotNull(Assets.middleGibB);
		assertNotNull(Assets.gameOverMusic);
		assertTrue(Assets.gameOverMusic.isLooping());
	}

	@Test
	public void resumedActivityRunsItsOwnLoopToTheMenu() throws Exception {
		GameDriver driver = new GameDriver();
		// Resuming starts the view's render thread, which runs the frames itself, so this test
		// only sleeps and polls.
		driver.controller.start().resume();
		for (int i = 0; i < 600 && !(driver.screen() instanceof MainMenuScreen); i++)
			Thread.sleep(50);
		// Pausing joins the render thread, so the screen checked next no longer changes.
		driver.controller.pause();
		assertTrue(driver.screen() instanceof MainMenuScreen);
	}

	@Test
	public void tapDismissesCreditsThenMusicLoopsAndGameOptionsOpens() throws Exception {
		GameDriver driver = new GameDriver().toMainMenu();
		MainMenuScreen menu = (MainMenuScreen) driver.screen();
		driver.frames(3);
		assertFalse("credits stay until a tap", Assets.menuMusic.isPlaying());
		driver.tap(640, 360);
		driver.frames(1);
		assertTrue(Assets.menuMusic.isPlaying());

		// GAME OPTIONS: x 153..562, y 576..662 on the 1280 x 720 frame buffer.
		driver.tap(300, 620);
		assertTrue(driver.screen() == menu);
		java.lang.reflect.Field optionsOpen = MainMenuScreen.class.getDeclaredField("optionsOpen");
		optionsOpen.setAccessible(true);
		assertTrue(optionsOpen.getBoolean(menu));

		// Pausing the activity must also stop the menu music.
		driver.pauseActivity();
		assertFalse(Assets.menuMusic.isPlaying());
	}
}
