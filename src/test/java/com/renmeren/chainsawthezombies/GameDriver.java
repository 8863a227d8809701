package com.renmeren.chainsawthezombies;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valderix.framework.Screen;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts ChainsawTheZombies as the program does, without resuming it, so that the tests step its
 * frames themselves (16 ms each) and touch its content view in frame buffer pixels.
 */
class GameDriver {

	final ActivityController<ChainsawTheZombies> controller;
	final ChainsawTheZombies game;

	GameDriver() {
		// Robolectric's MediaPlayer needs a duration for every track.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		controller = Robolectric.buildActivity(ChainsawTheZombies.class).create();
		game = controller.get();
		game.r.setSeed(7);
	}

	/** Runs frames until the loading thread has filled Assets and the main menu shows. */
	GameDriver toMainMenu() throws InterruptedException {
		for (int i = 0; i < 2000 && !(screen() instanceof MainMenuScreen); i++) {
			frames(1);
			Thread.sleep(5);
		}
		return this;
	}

	Screen screen() {
		return game.getCurrentScreen();
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			game.getCurrentScreen().update(16);
			game.getCurrentScreen().paint();
		}
	}

	/** Frames until done holds, at most max; returns how many ran. */
	int framesUntil(BooleanSupplier done, int max) {
		int n = 0;
		for (; n < max && !done.getAsBoolean(); n++)
			frames(1);
		return n;
	}

	/** A touch of the given action (MotionEvent.ACTION_DOWN, _MOVE, _UP) through the content view. */
	void touch(int action, float x, float y) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * An Activity pause, as a device gives it: after a resume, which runs the game's own loop for
	 * a moment; the pause stops the loop again before it pauses the screen.
	 */
	void pauseActivity() {
		controller.start().resume().pause().stop();
	}

	/** Down and up at one point, each handed to a frame of its own. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** A finger held still on a point: down, a drag event at the point each frame, then up. */
	void hold(float x, float y, int moves) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		for (int i = 0; i < moves; i++) {
			touch(MotionEvent.ACTION_MOVE, x, y);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** A file the game saved (options.xml, scores.xml), or null where there is none. */
	String saved(String name) throws IOException {
		File file = new File(game.getDir("chainsawthezombiessave", Context.MODE_PRIVATE), name);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : null;
	}
}
