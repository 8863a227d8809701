/*
 * Runs a game options panel that its owner draws and updates rather than a Screen of its own.
 * Update takes a frame's touch events and returns true only on the call in which Return is
 * pressed, after the options are saved. Hold-style arrows step the music and effects volumes by
 * 0.05 within 0 to 1, and Draw scales two bars to those volumes. Two buttons flip the game's stick
 * side and move the d-pad preview to match. pause switches to a state that only shows a resume
 * prompt, until Update sees a last event of type 1.
 */
package com.renmeren.chainsawthezombies;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Input;
import com.valderix.framework.Vector2;

import java.util.List;

public class SoundOptions
{
	private Game game;
	
	private Rectangle sfxBarMax;
	private Rectangle sfxBar;
	private Rectangle musicBarMax;
	private Rectangle musicBar;
	
	private String sfxString;
	private String musicString;
	private String modeTitleString;
	private String controllerString;
	
	private Vector2 modeTitleDP;
	private Vector2 sfxDP;
	private Vector2 musicDP;
	
	private Rectangle sfxLeftArrow;
	private Rectangle sfxRightArrow;
	private Rectangle musicLeftArrow;
	private Rectangle musicRightArrow;
	
	private HoldButton musicLeft;
	private HoldButton musicRight;
	private HoldButton sfxLeft;
	private HoldButton sfxRight;
	
	private Button returnButton;

	private Paint redPaint;
	private Paint blackPaint;
	private Paint yellowPaint;
	private Paint shadePaint;
	
	private Rectangle stickBase;
	
	private Rectangle leftRect;
	private Rectangle rightRect;

	private Button leftButton;
	private Button rightButton;
	
	private Vector2 controllerDP;
	
	private boolean paused;
	
	private float tmp;
	
	private int len;
	private Input.TouchEvent event;
	
	private String touchString;
	private Vector2 touchPos;
	
	private boolean doneBool;
	
	
	public SoundOptions(Game game)
	{
		this.game = game;
		// --------------------------------------DISPLAY VOLUMES------------------------------------------------
		sfxBarMax = new Rectangle((int)(game.getViewportWidth() * 0.22f), (int)(game.getViewportHeight() * 0.25f), (int)(game.getViewportWidth() * 0.35f), (int)(game.getViewportHeight() * 0.15f));
		// sfxBar starts as a copy of sfxBarMax; Draw changes only its width, so sfxBarMax keeps
		// the full width that the volume scales.
		sfxBar = new Rectangle(sfxBarMax.x, sfxBarMax.y, sfxBarMax.width, sfxBarMax.height);
		
		musicBarMax = new Rectangle(sfxBarMax.x, (int)(game.getViewportHeight() * 0.51f), sfxBarMax.width, sfxBarMax.height);
		musicBar = new Rectangle(musicBarMax.x, musicBarMax.y, musicBarMax.width, musicBarMax.height);
		
		sfxString = "SFX Volume";
		musicString = "Music Volume";
		
		modeTitleString = "Game Options";
		controllerString = " D-Pad Side Toggle";
		
		modeTitleDP = new Vector2((game.getViewportWidth() * 0.365f), game.getViewportHeight() * 0.11f);
		sfxDP = new Vector2(game.getViewportWidth() * 0.28f, sfxBar.y - (game.getViewportHeight() * 0.035f));
		musicDP = new Vector2(game.getViewportWidth() * 0.28f, musicBar.y - (game.getViewportHeight() * 0.035f));

		
		// Each arrow is a third of the bar width; shifting x left by its own width puts the left
		// arrow just outside the bar's left edge, while the right arrow starts at the bar's right
		// edge.
		sfxLeftArrow = new Rectangle(sfxBar.x, sfxBar.y, (sfxBarMax.width / 3), sfxBarMax.height);
		sfxLeftArrow.x -= sfxLeftArrow.width;
		sfxRightArrow = new Rectangle((sfxBarMax.x + sfxBarMax.width), sfxLeftArrow.y, sfxLeftArrow.width, sfxLeftArrow.height);
		
		musicLeftArrow = new Rectangle(sfxLeftArrow.x, musicBarMax.y, sfxLeftArrow.width, sfxLeftArrow.height);
		musicRightArrow = new Rectangle((musicBarMax.x + musicBarMax.width), musicLeftArrow.y, musicLeftArrow.width, musicLeftArrow.height);
		
		musicLeft = new HoldButton(game, musicLeftArrow, "", new Vector2(0, 0), 0);
		musicRight = new HoldButton(game, musicRightArrow, "", new Vector2(0, 0), 0);
		sfxLeft = new HoldButton(game, sfxLeftArrow, "", new Vector2(0, 0), 0);
		sfxRight = new HoldButton(game, sfxRightArrow, "", new Vector2(0, 0), 0);
		
		Rectangle doneRect = new Rectangle((int)(game.getViewportWidth() * 0.75f), (int)(game.getViewportHeight() * 0.35f), (int)(game.getViewportWidth() * 0.20f), (int)(game.getViewportHeight() * 0.25f));
		Vector2 returnDP= new Vector2(doneRect.x + (doneRect.width * 0.04f), doneRect.y + (doneRect.height * 0.5f));
		returnButton = new Button(game, doneRect, "Return", returnDP, 70);
		// ------------------------------------COLOR MATRIXS----------------------------------------
		float[] mat = new float[20];
		
		// A ColorMatrixColorFilter maps each pixel through four rows of five values for red,
		// green, blue and alpha, the fifth value being a constant added to that channel. Here red,
		// green and blue become fixed offsets and alpha becomes the sum of the source's four
		// channels, clamped to 255, so the white image is drawn as one flat colour.
		mat[0] = 0;
		mat[1] = 0;
		mat[2] = 0;
		mat[3] = 0;
		mat[4] = 139;
		
		mat[5] = 0;
		mat[6] = 0;
		mat[7] = 0;
		mat[8] = 0;
		mat[9] = 0;
		
		mat[10] = 0;
		mat[11] = 0;
		mat[12] = 0;
		mat[13] = 0;
		mat[14] = 0;
		
		mat[15] = 1;
		mat[16] = 1;
		mat[17] = 1;
		mat[18] = 1;
		mat[19] = 0;
		
		redPaint = new Paint();
		redPaint.setColorFilter(new ColorMatrixColorFilter(mat));
		
		mat = new float[20];
		
		mat[0] = 0;
		mat[1] = 0;
		mat[2] = 0;
		mat[3] = 0;
		mat[4] = 0;
		
		mat[5] = 0;
		mat[6] = 0;
		mat[7] = 0;
		mat[8] = 0;
		mat[9] = 0;
		
		mat[10] = 0;
		mat[11] = 0;
		mat[12] = 0;
		mat[13] = 0;
		mat[14] = 0;
		
		mat[15] = 1;
		mat[16] = 1;
		mat[17] = 1;
		mat[18] = 1;
		mat[19] = 0;
		
		blackPaint = new Paint();
		blackPaint.setColorFilter(new ColorMatrixColorFilter(mat));	
		
		mat = new float[20];
		
		mat[0] =  0;
		mat[1] =  0;
		mat[2] =  0;
		mat[3] =  0;
		mat[4] =  228;
		
		mat[5] =  0;
		mat[6] =  0;
		mat[7] =  0;
		mat[8] =  0;
		mat[9] =  183;
		
		mat[10] =  0;
		mat[11] =  0;
		mat[12] =  0;
		mat[13] =  0;
		mat[14] =  20;
		
		mat[15] =  1;
		mat[16] =  1;
		mat[17] =  1;
		mat[18] =  1;
		mat[19] =  0;		

		yellowPaint = new Paint();
		yellowPaint.setColorFilter(new ColorMatrixColorFilter(mat));	
		
		mat = new float[20];
		
		mat[0] = 0;
		mat[1] = 0;
		mat[2] = 0;
		mat[3] = 0;
		mat[4] = 0;
		
		mat[5] = 0;
		mat[6] = 0;
		mat[7] = 0;
		mat[8] = 0;
		mat[9] = 0;
		
		mat[10] = 0;
		mat[11] = 0;
		mat[12] = 0;
		mat[13] = 0;
		mat[14] = 0;
		
		// All alpha weights are 0 and the offset is 155, so every pixel of the rectangle gets
		// black colour at alpha 155, dimming whatever lies beneath it.
		mat[15] = 0;
		mat[16] = 0;
		mat[17] = 0;
		mat[18] = 0;
		mat[19] = 155;
		
		shadePaint = new Paint();
		shadePaint.setColorFilter(new ColorMatrixColorFilter(mat));	
		
		

		
		// The x given here is replaced by switchStickSide on the next line; both sides of the
		// square base are sized from the viewport height.
		stickBase = new Rectangle((int) (game.getViewportWidth() * 0.03f), (int) (game.getViewportHeight() * 0.775f), (int) (game.getViewportHeight() * 0.225f), (int) (game.getViewportHeight() * 0.225f));
		
		switchStickSide(game.getStickSide());
		
		leftRect = new Rectangle((int) (game.getViewportWidth() * 0.33f), (int) (game.getViewportHeight() * 0.80f), (int) (game.getViewportWidth() * 0.18f), (int) (game.getViewportHeight() * 0.16f));
		rightRect = new Rectangle((int) (game.getViewportWidth() * 0.5f), leftRect.y, leftRect.width, leftRect.height);

		Vector2 leftDP = new Vector2(leftRect.x + (leftRect.width * 0.05f), leftRect.y + (leftRect.height * 0.575f));
		Vector2 rightDP = new Vector2(rightRect.x + (rightRect.width * 0.05f), rightRect.y + (rightRect.height * 0.575f));
		
		leftButton = new Button(game, leftRect, "LEFT", leftDP, 70);
		rightButton = new Button(game, rightRect, "RIGHT", rightDP, 70);
		
		controllerDP = new Vector2(game.getViewportWidth() * 0.33f, game.getViewportHeight() * 0.77f);
		
		touchString = "Touch Screen to Resume";
		touchPos = new Vector2(game.getViewportWidth() * 0.25f, game.getViewportHeight() * 0.50f);
	}
	/**
	 * true places the d-pad preview at 5% of the viewport width, false at 82.5%.
	 */
	private void switchStickSide(boolean left)
	{
		if(left)
		{	
			stickBase.x = (int) (game.getViewportWidth() * 0.05f);
			
		}
		else
		{
			stickBase.x = (int) (game.getViewportWidth() * 0.825f);		
		}
	}
	private void musicDown()
	{
			// Steps down by 0.05 and clamps at 0, then stops the menu music and plays it again at
			// the new volume.
			tmp =  game.getMusicVolume() - 0.05f;
			if(tmp < 0)
				tmp = 0;
		game.setMusicVolume(tmp);
		Assets.menuMusic.stop();
		Assets.menuMusic.play(tmp);
	}
	private void musicUp()
	{
		tmp =  game.getMusicVolume() + 0.05f;
		if(tmp > 1)
			tmp = 1;
		game.setMusicVolume(tmp); 
		Assets.menuMusic.stop();
		Assets.menuMusic.play(tmp);
	}
	
	private void sfxDown()
	{
		// The same 0.05 step as for music, clamped at 0, after which the click sound plays at the
		// new level.
		tmp =  game.getSoundVolume() - 0.05f;
		if(tmp < 0)
			tmp = 0;
		game.setSoundVolume(tmp);
		Assets.click.play(tmp);
	}
	private void sfxUp()
	{
		tmp =  game.getSoundVolume() + 0.05f;
		if(tmp > 1)
			tmp = 1;
		game.setSoundVolume(tmp);
		Assets.click.play(tmp);
	}
	private void arrowCheck(Input.TouchEvent touch, int time)
	{	
		// Each HoldButton gets the same event and time, and each true result applies one 0.05 step
		// to its volume.
		if(musicLeft.update(touch, time))
		{
			musicDown();
		}
		if(musicRight.update(touch, time))
		{
			musicUp();
		}
		if(sfxLeft.update(touch, time))
		{
			sfxDown();
		}
		if(sfxRight.update(touch, time))
		{
			sfxUp();
		}
	}
	private void doneCheck(Input.TouchEvent touch)
	{
		// On Return the menu music stops, the options are saved through the game's save-load
		// object, and doneBool is set for Update to return.
		if (returnButton.update(touch))
		{
			Assets.menuMusic.stop();
			Assets.click.play(game.getSoundVolume());
			game.getSaveLoad().SaveOptions();
			System.gc();
			doneBool = true;
		}
	}
	private void controls(Input.TouchEvent touch,int time)
	{
		doneCheck(touch);
		// Only the button for the other side responds: with the stick on the left only RIGHT is
		// checked, so pressing the current side has no effect.
		if(game.getStickSide())
		{
			if(rightButton.update(touch))
			{
				game.setStickSide(false);
				switchStickSide(game.getStickSide());
			}	
		}
		else
		{
			if(leftButton.update(touch))
			{
				game.setStickSide(true);
				switchStickSide(game.getStickSide());
			}	
		}
		
		// The arrows are checked on every call, including one where the same event also hit Return
		// or a side button.
		arrowCheck(touch, time);
	}
	public boolean Update(List<Input.TouchEvent> touchEvents, int time)
	{
		// While paused only the last event of the frame is looked at, and the panel never reports
		// done.
		if (paused) 
		{
			int len = touchEvents.size();
			if (len > 0) 
			{
				Input.TouchEvent lastEvent = touchEvents.get(len - 1);

				if (lastEvent.type == 1) 
				{
					paused = false;
					Assets.click.play(game.getSoundVolume());
				}

			}
			return false;
		}
		else 
		{
			// Calls play on the menu music whenever it is not playing, for example after pause.
			if(!Assets.menuMusic.isPlaying())
				Assets.menuMusic.play(game.getMusicVolume());
			len = touchEvents.size();
			if (len > 0) 
			{
				// Only the newest event in the list is handled; earlier events from the same frame
				// are ignored.
				event = touchEvents.get(len - 1);
				// Reset before controls, so true is returned only for a Return press in this call.
				doneBool = false;
				controls(event, time);
				return doneBool;
			}
		}
		return false;
	}
	public void Draw(Graphics g)
	{
		if (paused) 
		{
			g.drawString(touchString, touchPos, 55);
		}
		else
		{
			g.drawString(controllerString, controllerDP, 50);
			
			g.drawImage(Assets.white, leftRect, yellowPaint);
			g.drawImage(Assets.white, rightRect, redPaint);
			
			rightButton.draw(g);
			leftButton.draw(g);
			
			
			// Drawn after both buttons, so the shade dims the button for the side already chosen.
			if(game.getStickSide())
				g.drawImage(Assets.white, leftRect, shadePaint);
			else
				g.drawImage(Assets.white, rightRect, shadePaint);
	
			
			g.drawImage(Assets.dpad, stickBase);
			
			// Bar width is the volume times the full width: volume 0.5 on a 350-pixel bar gives
			// 175.
			musicBar.width = (int) (game.getMusicVolume() * musicBarMax.width);
			sfxBar.width = (int) (game.getSoundVolume() * sfxBarMax.width);
			
			g.drawImage(Assets.white, sfxBar, redPaint);
			g.drawImage(Assets.white, musicBar, yellowPaint);
			
			returnButton.draw(g);
			
			
			g.drawString(modeTitleString, modeTitleDP, 70);
			g.drawString(musicString, musicDP, 50);
			g.drawString(sfxString, sfxDP, 50);
	
			sfxLeft.draw(g);
			sfxRight.draw(g);
			// drawMirrored flips the play symbol so that the left arrows point left.
			g.drawMirrored(Assets.playSymbol, sfxLeftArrow);
			g.drawImage(Assets.playSymbol, sfxRightArrow);
			
			musicLeft.draw(g);
			musicRight.draw(g);
			g.drawMirrored(Assets.playSymbol, musicLeftArrow);
			g.drawImage(Assets.playSymbol, musicRightArrow);
		}
	}
	/**
	 * Pauses the music rather than stopping it; the next unpaused Update calls play on it again if
	 * it is not playing.
	 */
	public void pause()
	{
		Assets.menuMusic.pause();
		paused = true;
	}

}
