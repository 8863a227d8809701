/*
 * Shows the title menu as a small state machine with three states: a credits card that waits for a
 * touch, the main menu with its buttons and captions, and an open SoundOptions panel. update reads
 * the frame's touch events and acts only for the current state. paint draws that same state. From
 * the main menu, the Play button builds a GameScreen and loads "Level1" into it, the High Scores
 * button switches to the shared scores screen, and the Options button hands input to the panel
 * until the panel reports that it has closed. pause and the back button return the menu to the
 * credits card.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Input;
import com.valderix.framework.Screen;
import com.valderix.framework.Vector2;

import java.util.List;

/**
 * The flags credits and optionsOpen select the state, and credits is checked first.
 */
public class MainMenuScreen extends Screen {

	// Create title image rect		
	Rectangle titleRect = new Rectangle((int) (game.getViewportWidth() * .12f), (int) (game.getViewportHeight() * .03f), (int) (game.getViewportWidth() * .77f), (int) (game.getViewportHeight() * .472f));
	// Create start text position
	Vector2 touchPos = new Vector2(game.getViewportWidth() * .34f, game.getViewportHeight() * .685f);
	// Create credit text positions
	Vector2 createdPos = new Vector2(game.getViewportWidth() * .08f, game.getViewportHeight() * 0.47f);
	/**
	 * Java runs these initializers after super(game), so they depend on game being available by
	 * then. Every position is a fraction of the viewport, which keeps the layout the same at any
	 * screen size.
	 */
	Vector2 created2Pos = new Vector2(game.getViewportWidth() * .266f, game.getViewportHeight() * 0.53f);
	Vector2 musicPos = new Vector2(game.getViewportWidth() * .53f, game.getViewportHeight() * 0.47f);

	// create caption text positions
	Vector2 guyPos = new Vector2(game.getViewportWidth() * 0.5f, game.getViewportHeight() * 0.65f);
	Vector2 zedPos = new Vector2(game.getViewportWidth() * 0.65f, game.getViewportHeight() * 0.65f);
	Vector2 bonusPos = new Vector2(game.getViewportWidth() * 0.8f, game.getViewportHeight() * 0.65f);
	Vector2 donutPos = new Vector2(game.getViewportWidth() * 0.55f, game.getViewportHeight() * 0.89f);
	Vector2 donut2Pos = new Vector2(game.getViewportWidth() * 0.55f, game.getViewportHeight() * .935f);
	Vector2 sawPos = new Vector2(game.getViewportWidth() * .75f, game.getViewportHeight() * .89f);
	Vector2 saw2Pos = new Vector2(game.getViewportWidth() * .75f, game.getViewportHeight() * .935f);

	// create image rectangles
	Rectangle guyRect = new Rectangle((int) (game.getViewportWidth() * .5f), (int) (game.getViewportHeight() * .45f), (int) (game.getViewportWidth() * 0.1f), (int) (game.getViewportHeight() * 0.15f));
	/**
	 * Each image box is 0.1 of the width by 0.15 of the height, so on a 1280x720 viewport it is
	 * 128x108 pixels.
	 */
	Rectangle zedRect = new Rectangle((int) (game.getViewportWidth() * .65f), (int) (game.getViewportHeight() * .45f), (int) (game.getViewportWidth() * 0.1f), (int) (game.getViewportHeight() * 0.15f));
	Rectangle bonusRect = new Rectangle((int) (game.getViewportWidth() * .82f), (int) (game.getViewportHeight() * .45f), (int) (game.getViewportWidth() * 0.1f), (int) (game.getViewportHeight() * 0.15f));
	Rectangle donutRect = new Rectangle((int) (game.getViewportWidth() * .55f), (int) (game.getViewportHeight() * .7f), (int) (game.getViewportWidth() * 0.1f), (int) (game.getViewportHeight() * 0.15f));
	Rectangle sawRect = new Rectangle((int) (game.getViewportWidth() * .75f), (int) (game.getViewportHeight() * .7f), (int) (game.getViewportWidth() * 0.1f), (int) (game.getViewportHeight() * 0.15f));

	/**
	 * The options panel is created once and reused each time it is opened.
	 */
	private SoundOptions options;
	private boolean optionsOpen;

	private Button playButton;
	private Button scoresButton;
	private Button optionsButton;

	/**
	 * Starts true, so the credits card is the first thing shown.
	 */
	private boolean credits;


	public MainMenuScreen(Game game) {

		// Initialize the superclass
		super(game);

		options = new SoundOptions(game);
		optionsOpen = false;

		// Casting to int truncates. On a 1280x720 viewport, playRect becomes x=153, y=316, width
		// 230 and height 86.
		Rectangle playRect = new Rectangle((int) (game.getViewportWidth() * .12f), (int) (game.getViewportHeight() * .44f), (int) (game.getViewportWidth() * 0.18f), (int) (game.getViewportHeight() * 0.12f));
		Rectangle scoresRect = new Rectangle((int) (game.getViewportWidth() * .12f), (int) (game.getViewportHeight() * .62f), (int) (game.getViewportWidth() * 0.295f), (int) (game.getViewportHeight() * 0.12f));
		Rectangle optionsRect = new Rectangle((int) (game.getViewportWidth() * .12f), (int) (game.getViewportHeight() * .8f), (int) (game.getViewportWidth() * 0.32f), (int) (game.getViewportHeight() * 0.12f));

		Vector2 playPos = new Vector2(game.getViewportWidth() * 0.15f, game.getViewportHeight() * .53f);
		Vector2 highScorePos = new Vector2(game.getViewportWidth() * 0.145f, game.getViewportHeight() * .7f);
		Vector2 soundOptionPos = new Vector2(game.getViewportWidth() * 0.14f, game.getViewportHeight() * .88f);

		// Each button holds its own rectangle and label, and its update(event) reports whether
		// that event pressed it.
		playButton = new Button(game, playRect, "PLAY", playPos, 65);
		scoresButton = new Button(game, scoresRect, "HIGH SCORES", highScorePos, 50);
		optionsButton = new Button(game, optionsRect, "GAME OPTIONS", soundOptionPos, 48);

		credits = true;
	}

	/**
	 * Lets other code skip the credits card without waiting for a touch.
	 */
	public void creditsOff()
	{
		credits = false;
	}

	@Override
	public void update(float deltaTime) {

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		// Only one branch runs per frame, so touches that close the credits card or the options
		// panel are not also passed to the buttons.
		if (credits)
		{
			int len = touchEvents.size();
			if(len > 0 ) {	
				// Only the frame's most recent event is checked, and the card closes only when
				// that event's type is 1.
				Input.TouchEvent e = touchEvents.get(len - 1);
				if (e.type == 1) {
					credits = false;
					Assets.click.play(game.getSoundVolume());
				}
			}
		}
		else if (optionsOpen)
		{
			// A true result from the panel means it has closed, so the next frame goes back to the
			// main menu.
			if (options.Update(touchEvents, (int)deltaTime))
				optionsOpen = false;
		}
		else
		{
			// Restarts the menu music whenever it has stopped, for example after pause or after a
			// round ends.
			if (!credits && !Assets.menuMusic.isPlaying())
				Assets.menuMusic.play(game.getMusicVolume());

			int len = touchEvents.size();
			// Every event in the frame is offered to the buttons, and Play is tested before High
			// Scores and Options.
			for (int i = 0; i < len; i++) {
				Input.TouchEvent event = touchEvents.get(i);
				if (playButton.update(event)) {
					// The score file is made or opened, the screen is cleared and the "Level1" map
					// is loaded into the new GameScreen, all before that screen becomes current.
					Assets.menuMusic.stop();
					Graphics g = game.getGraphics();
					game.getSaveLoad().MakeScoreFileOrOpenSave();
					g.clearScreen();
					GameScreen gs = new GameScreen(game);
					game.getSaveLoad().LoadMap(gs,"Level1");
					// A 20-value array, laid out as four rows of five, is passed to setTilesColor
					// for the current room once the map has loaded.
					game.getCurrentRoom().setTilesColor(new float[] { 0.0f,0.0f, 0.0f, 0.0f, 9.0f,
							0.0f,0.0f, 0.0f, 0.0f, 150f,
							0.0f,0.0f, 0.0f, 0.0f, 9.0f,
							1f,1f, 1f, 1f,0.0f}); 
					// Requests a garbage collection before gameplay starts.
					System.gc();
					game.setScreen(gs);
				} else if (scoresButton.update(event)){
					// The score file is ensured before the shared scores screen is shown.
					game.getSaveLoad().MakeScoreFileOrOpenSave();
					game.setScreen(game.getScoresScreen());
				} else if (optionsButton.update(event)){
						optionsOpen = true;}
			}
		}
	}

	@Override
	public void paint() {
		Graphics g = game.getGraphics();
		g.clearScreen();

		// An open options panel replaces the whole menu, title included.
		if (optionsOpen)
		{
			options.Draw(g);
		}
		else
		{
			// draw main title
			g.drawImage(Assets.title, titleRect);

			// The credits card and the menu share the title image but draw different text
			// underneath it.
			if (credits)
			{
				g.drawString("Touch the Screen", touchPos, 50);

				// draw credits text
				g.drawString("Created by: Alex Doe", createdPos, 45);
				g.drawString("Sam Roe", created2Pos, 45);
				g.drawString("Music: www.SoundJay.com", musicPos, 45);
			}
			else
			{
				// draw menu buttons and text
				playButton.draw(g);
				scoresButton.draw(g);
				optionsButton.draw(g);

				// draw images
				g.drawMirrored(Assets.guy, guyRect);
				g.drawImage(Assets.zed, zedRect);
				g.drawMirrored(Assets.damsel, bonusRect);
				g.drawImage(Assets.donut, donutRect);
				g.drawImage(Assets.chainsaw, sawRect);

				// draw caption text
				g.drawString("The Hero", guyPos, 30);
				g.drawString("Evil Zombie", zedPos, 30);
				g.drawString("Bonus Points", bonusPos, 30);
				g.drawString("DONUTS", donutPos, 30);
				g.drawString("Eat'em All!", donut2Pos, 30);
				g.drawString("Chainsaw", sawPos, 30);	
				g.drawString("Power-Up", saw2Pos, 30);
			}
		}
	}

	@Override
	public void pause() {
		// pause options or music
		if (optionsOpen)
		{
			// With the panel open, pausing is passed on to the panel and the menu state is left as
			// it is.
			options.pause();
		}
		else
		{
			Assets.menuMusic.pause();
			// Back to the credits card, so the menu music stays off until the player touches the
			// screen again.
			credits = true;
		}
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void backButton() {

		// Back behaves exactly like a pause.
		pause();
	}
}
