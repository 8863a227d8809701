package com.renmeren.chainsawthezombies;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.valderix.framework.implementation.AndroidGraphics;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: Robolectric hosts the Activity on a 1280 x 720 landscape display, the game's own loop
 * runs for -Dseconds (5), and the last frame goes to target/screen.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class StartGame {

	@Test
	public void run() throws Exception {
		// Robolectric's MediaPlayer plays nothing and needs a duration for every track.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		ActivityController<ChainsawTheZombies> controller = Robolectric.buildActivity(ChainsawTheZombies.class).setup();
		ChainsawTheZombies game = controller.get();
		long end = System.currentTimeMillis() + 1000 * Long.getLong("seconds", 5);
		while (System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		controller.pause();
		Bitmap frame = ((AndroidGraphics) game.getGraphics()).levelFrameBuffer;
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen shown: " + game.getCurrentScreen().getClass().getSimpleName());
	}
}
