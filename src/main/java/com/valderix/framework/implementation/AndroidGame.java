package com.valderix.framework.implementation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.renmeren.chainsawthezombies.SaveLoad;
import com.renmeren.chainsawthezombies.ScoresScreen;
import com.renmeren.chainsawthezombies.Tile;
import com.valderix.framework.Audio;
import com.valderix.framework.FileIO;
import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Input;
import com.valderix.framework.Screen;

/**
 * The Activity behind the game: a 1280 x 720 frame buffer scaled to the screen, the frame loop, and
 * the graphics, audio, input and files that the screens use. The subclass names the first screen.
 */
public abstract class AndroidGame extends Activity implements Game {

	protected int fps = 60;
	protected int viewPortWidth = 1280;
	protected int viewPortHeight = 720;
	// Centres the room's 31 columns on the frame buffer.
	protected int drawXmod = (viewPortWidth - 31 * Tile.Width) / 2;
	protected ScoresScreen scoresScreen;
	protected SaveLoad saveLoad;

	AndroidFastRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Bitmap frameBuffer = Bitmap.createBitmap(viewPortWidth, viewPortHeight, Config.RGB_565);

		// Touches come in screen pixels and the game works in frame buffer pixels.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float scaleX = (float) viewPortWidth / metrics.widthPixels;
		float scaleY = (float) viewPortHeight / metrics.heightPixels;

		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		audio = new AndroidAudio(this);
		input = new AndroidInput(renderView, scaleX, scaleY);
		fileIO = new AndroidFileIO(this);
		saveLoad = new SaveLoad(this, getAssets(), this);
		scoresScreen = new ScoresScreen(this);
		screen = getInitScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	/**
	 * The loop stops before the screen pauses, so no frame runs on a paused screen.
	 */
	@Override
	public void onPause() {
		super.onPause();
		renderView.pause();
		screen.pause();
	}

	public Input getInput() {
		return input;
	}

	public FileIO getFileIO() {
		return fileIO;
	}

	public Graphics getGraphics() {
		return graphics;
	}

	public Audio getAudio() {
		return audio;
	}

	/**
	 * The old screen is paused and disposed, the new one resumed and made current.
	 */
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}

	public void setFPS(int fps) {
		this.fps = fps;
	}
}
