/*
 * Shows a content warning and an animated "Loading" line while LoadingScreen fills Assets on a
 * worker thread. The first update starts that thread. Every later update checks the volatile
 * finished flag and opens MainMenuScreen once the flag is true.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Screen;
import com.valderix.framework.Vector2;

public class PreLoadingScreen extends Screen {

	Vector2 pos = new Vector2(game.getViewportWidth() * .185f, game.getViewportHeight() * .4f);
	Vector2 pos2 = new Vector2(game.getViewportWidth() * .185f, game.getViewportHeight() * .5f);
	Vector2 pos3 = new Vector2(game.getViewportWidth() * .42f, game.getViewportHeight() * .72f);

	private LoadingScreen loadingScreen;

	private boolean firstRun;
	/**
	 * Read and cleared only inside the worker, so loadingScreen.update runs once per thread
	 * started.
	 */
	private boolean firstRunThread;
	
	private float ticker;
	private int tickTime;
	private String loadingString;

	public PreLoadingScreen(Game game) {
		super(game);

		loadingScreen = new LoadingScreen(game);

		firstRun = true;
		firstRunThread = true;
		
		ticker = 0;
		tickTime = 250;
		loadingString = "Loading";
	}

	// loads all assets on a background thread
	public void runLoading()
	{
		// Loading runs off the render thread, so update and paint keep animating the text
		// meanwhile.
		new Thread(new Runnable() {
			public void run() {
				if (firstRunThread)
				{
					loadingScreen.update();
					firstRunThread = false;
				}
				else if (loadingScreen.finished)
				{
				}
			}
		}).start();
	}



	@Override
	public void update(float deltaTime) {

		if (firstRun)
		{
			runLoading();
			firstRun = false;
		}

		// The menu can open only after every asset has been assigned.
		if (loadingScreen.finished == true)
			game.setScreen(new MainMenuScreen(game));

		ticker += deltaTime;

		// A dot is added each time ticker reaches 250. "Loading" has 7 characters, so the 11th dot
		// makes 18 characters and resets it; at most ten dots are ever painted.
		if (ticker >= tickTime)
		{
			ticker = 0;
			loadingString += ".";

			if (loadingString.length() > 17)
				loadingString = "Loading";
		}
	}

	@Override
	public void paint() {

		Graphics g = game.getGraphics();
		g.clearScreen();

		// draw pre loading screen
		g.drawString("WARNING: This game contains", pos, 60);
		g.drawString("scenes of violence and gore.", pos2, 60);
		g.drawString(loadingString, pos3, 40);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void backButton() {

	}

}
