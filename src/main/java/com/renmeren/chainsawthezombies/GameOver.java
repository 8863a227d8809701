/*
 * Runs the game-over overlay of a GameScreen. On its first update it decides whether the score
 * made the top ten. Each later update feeds the newest touch event to a Done button and six hold
 * buttons that cycle three initials. The draw method shows a paused prompt, the initials editor
 * when the score qualifies, or a plain death message with the score. Pressing Done stores the
 * score under the initials when it qualifies, saves all scores and switches to the scores screen.
 * Pause freezes the overlay until a touch resumes it.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Input;
import com.valderix.framework.Vector2;

import java.util.List;

public class GameOver {
	private Game game;
	private GameScreen gs;
	private Vector2 pos1, pos2, hsPos1, hsPos2, hsPos3;
	private Vector2 aPos, bPos, cPos, donePos, touchPos;
	private Rectangle aRect, bRect, cRect, zombieEatRect, bonusRect;
	private Rectangle arrowAUPRect, arrowADownRect, arrowBUPRect, arrowBDownRect, arrowCUPRect, arrowCDownRect;
	private Button doneButton;
	private HoldButton aUp, aDown, bUp, bDown, cUp, cDown;
	
	private String enterString, doneString, normalString1, normalString2, hsString1, hsString2, hsString3;
	private String touchString;
	private boolean paused;
	public boolean holding, isHighScore, firstRun;
	private Input.TouchEvent event;
	private int len;
	/**
	 * The three initials being edited. resetNaming sets all of them to 'A', and stepping keeps
	 * each one in the range ' ' to 'z'.
	 */
	private char initial1, initial2, initial3;
	/**
	 * Chooses which of the three initials initialUp or initialDown steps.
	 */
	private enum selected{
		FIRST,
		SECOND,
		THIRD
    };
	
	
	public GameOver(Game game, GameScreen gsin)
	{
		this.game = game;
		gs=gsin;
		
		pos1 = new Vector2(game.getViewportWidth() * 0.345f, game.getViewportHeight() * 0.64f);
		pos2 = new Vector2(game.getViewportWidth() * 0.325f, game.getViewportHeight() * 0.73f);
		
		hsPos1 = new Vector2(game.getViewportWidth() * 0.175f, game.getViewportHeight() * 0.3f);
		hsPos2 = new Vector2(game.getViewportWidth() * 0.285f, game.getViewportHeight() * 0.37f);
		hsPos3 = new Vector2(game.getViewportWidth() * 0.3f, game.getViewportHeight() * 0.44f);
		isHighScore=false;
		firstRun=true;
		
		// Boxes are square because both sides come from the viewport width. With a 1280-wide
		// viewport: a is at x=281 and 128 wide, b at 460, c at 639, and Done at 895, 256 wide and
		// one box height higher.
		aRect = new Rectangle((int)(game.getViewportWidth() * 0.22f),
				(int)(game.getViewportHeight() * 0.62f),
				(int)(game.getViewportWidth() * 0.1f),
				(int)(game.getViewportWidth() * 0.1f));
		bRect = new Rectangle(aRect.x + (int)(1.4f * aRect.width),
				aRect.y,
				aRect.width, 
				aRect.height);
		cRect = new Rectangle(bRect.x + (int)(1.4f * bRect.width),
				aRect.y,
				aRect.width, 
				aRect.height);
		Rectangle doneRect = new Rectangle(cRect.x + (int)(2.0f * cRect.width),
				aRect.y - aRect.height,
				aRect.width * 2, 
				aRect.height);
		
		// The death image and the smaller bonus image are squares sized from the viewport width;
		// on a 1280-wide viewport they are 384 and 128 wide.
		zombieEatRect = new Rectangle((int)(game.getViewportWidth() * .35f) ,
				(int)(game.getViewportHeight() * .05f) ,
								(int)(game.getViewportWidth() * .3f) ,
								(int)(game.getViewportWidth() * .3f));
		
		bonusRect = new Rectangle((int)(game.getViewportWidth() * .44f) ,
				(int)(game.getViewportHeight() * .05f) ,
								(int)(game.getViewportWidth() * .1f) ,
								(int)(game.getViewportWidth() * .1f));
		
		// Places each letter inside its box: with a 128 box the letter sits 34.56 across and 89.6
		// down from the box corner.
		aPos = new Vector2(aRect.x + aRect.width * 0.27f, aRect.y + aRect.height * 0.7f);
		bPos = new Vector2(bRect.x + bRect.width * 0.27f, aPos.y);
		cPos = new Vector2(cRect.x + cRect.width * 0.27f, aPos.y);
		
	
		// Arrow areas are two thirds of a box tall (128 gives 85 with integer division). The up
		// arrow is shifted up so it sits flush above its box, and the down arrow starts flush
		// below it.
		arrowAUPRect =  new Rectangle(aRect.x, aRect.y, aRect.width, 
				aRect.height * 2/3);
		arrowAUPRect.y -= arrowAUPRect.height;
		arrowADownRect =  new Rectangle(aRect.x, aRect.y + aRect.height, aRect.width, 
				arrowAUPRect.height);
		
		arrowBUPRect =  new Rectangle(bRect.x, arrowAUPRect.y, arrowAUPRect.width, 
				arrowAUPRect.height);
		arrowBDownRect =  new Rectangle(bRect.x, arrowADownRect.y, arrowADownRect.width, 
				arrowADownRect.height);
		
		arrowCUPRect =  new Rectangle(cRect.x, arrowAUPRect.y, arrowAUPRect.width, 
				arrowAUPRect.height);
		arrowCDownRect =  new Rectangle(cRect.x, arrowADownRect.y, arrowADownRect.width, 
				arrowADownRect.height);
		
		// Places the label inside Done at 8% across and 60% down; with a 256 by 128 rect that is
		// 20.48 and 76.8.
		donePos = new Vector2(doneRect.x + doneRect.width * 0.08f, doneRect.y + doneRect.height * .6f);
		
		// The Done button serves both views. It gets an empty label because draw writes Done or
		// Enter over it.
		doneButton = new Button(game, doneRect, "", donePos, 85);
		aUp = new HoldButton(game, arrowAUPRect, "", new Vector2(0f, 0f), 0);
		aDown = new HoldButton(game, arrowADownRect, "", new Vector2(0f, 0f), 0);
		bUp = new HoldButton(game, arrowBUPRect, "", new Vector2(0f, 0f), 0);
		bDown = new HoldButton(game, arrowBDownRect, "", new Vector2(0f, 0f), 0);
		cUp = new HoldButton(game, arrowCUPRect, "", new Vector2(0f, 0f), 0);
		cDown = new HoldButton(game, arrowCDownRect, "", new Vector2(0f, 0f), 0);
		
		enterString ="Enter";
		doneString ="Done";
		normalString1 = "YOU DIED!";
		normalString2 = "Score: ";
		hsString1 = " YOU EARNED A NEW HIGH SCORE!";
		hsString2 = "Engrave Your Intitials";
		hsString3 = "New High Score: ";
		touchString = "Touch Screen to Resume";
		
		touchPos = new Vector2(game.getViewportWidth() * 0.25f, game.getViewportHeight() * 0.5f);
		
		resetNaming();

	}
	public void resetNaming()
	{
		initial1='A';
		initial2='A';
		initial3='A';
	}
	/**
	 * Reports a high score when the score is strictly above any one of the ten stored scores, not
	 * only the lowest. With the smallest stored score at 500, a score of 500 returns false and 501
	 * returns true. The top10 array must hold at least ten entries.
	 */
	public boolean CheckHighScore()
	{
		for(int x = 0; x < 10; x++)
		{
			if(gs.score > game.getScoresScreen().top10[x])
				return true;
		}
		return false;
	}
	
	// Steps an initial forward, wrapping from 'z' back to ' '
	private void initialDown(selected cs)
	{
		switch (cs) {
		case FIRST: 
			if(initial1>='z')
			    initial1 = ' ';
			else
				initial1++;
			break;
		    
		case SECOND:
			if(initial2>='z')
			    initial2 = ' ';
			else
				initial2++;
			break;
		case THIRD:
			if(initial3>='z')
			    initial3 = ' ';
			else
				initial3++;
			break;
			
		default:
			break;
}
	}
	// Steps an initial backward, wrapping from ' ' back to 'z'
	private void initialUp(selected cs) {
		switch (cs) {
		case FIRST: 
			if(initial1<=' ')
			    initial1 = 'z';
			else
				initial1--;
			break;
		    
		case SECOND:
			if(initial2<=' ')
			    initial2 = 'z';
			else
				initial2--;
			break;
		case THIRD:
			if(initial3<=' ')
			    initial3 = 'z';
			else
				initial3--;
			break;
		}
	}
	
	/**
	 * Done is checked before the arrows, and the arrow checks still run on the same event even
	 * after Done has switched screens.
	 */
	private void controls(Input.TouchEvent e, int time)
	{	

	 	doneCheck(e);
	 	arrowCheck(e, time);

	}
	
	private void doneCheck(Input.TouchEvent e)
	{
		if(doneButton.update(e))
	        	{
			// The initials are stored only when the score qualified. Either way the initials
			// reset, the music stops and the scores are saved before leaving for the scores
			// screen.
			if(isHighScore)
			 {
			    // The leading empty string makes this string concatenation; without it the three
			    // chars would be added as numbers.
			    String initials = "" + initial1 + initial2 + initial3;
				game.getScoresScreen().InsertHighScore(gs.score, initials);
			 }  
			resetNaming();
			Assets.gameOverMusic.stop();
			game.getSaveLoad().SaveScores();
			game.setScreen(game.getScoresScreen());
		}
	}
	private void arrowCheck(Input.TouchEvent e, int time)
	{
		// All six hold buttons see the same event, and each one that reports true steps its
		// initial. The up arrows call initialUp, which steps backwards, so 'A' becomes '@' and ' '
		// wraps to 'z'.
		if(aUp.update(e, time))
		{
			initialUp(selected.FIRST);
		}
		if(bUp.update(e, time))
		{
			initialUp(selected.SECOND);
		}
		if(cUp.update(e, time))
		{
			initialUp(selected.THIRD);
		}
		if(aDown.update(e, time))
		{
			initialDown(selected.FIRST);
		}
		if(bDown.update(e, time))
		{
			initialDown(selected.SECOND);
		}
		if(cDown.update(e, time))
		{
			initialDown(selected.THIRD);
		}
		
	}

	public void update(List<Input.TouchEvent> touchEvents, float time) {
		
		// The first call only decides isHighScore and ignores its touch events, so the check runs
		// once rather than every frame.
		if(firstRun)
		{
			isHighScore=CheckHighScore();
			firstRun=false;
		}
		else if(paused)
		{
			// Resume on a touch event of type 1
			int len = touchEvents.size();
			// Only the newest event of the frame is examined, so a resume touch earlier in the
			// same list is ignored.
			if(len > 0)
			{
				Input.TouchEvent e = touchEvents.get(len-1);
				if(e.type==1)
				{
					paused = false;
					Assets.click.play(game.getSoundVolume());
				}
			}
		}
		else
		{
			// Starts the music whenever it is not playing, which is how the music comes back after
			// pause once a touch resumes.
			if(!Assets.gameOverMusic.isPlaying())
				Assets.gameOverMusic.play(game.getMusicVolume());
			len = touchEvents.size();
			
			if(len >0){
				// The last event is kept in the event field and the rest of this frame's events
				// are dropped. The float time is truncated to an int for the hold buttons.
				event = touchEvents.get(len -1);
				controls(event, (int) time);
			}
		}
		
		
	}

	public void draw(Graphics g) {
		
		// Paused shows only the resume prompt. Otherwise isHighScore picks the initials editor or
		// the plain view, so the plain view shows until the first update has run.
		if(paused)
		{

			g.drawString(touchString, touchPos, 55);
		}
		else if(isHighScore)
		{
			g.drawImage(Assets.kissSingle, bonusRect);
			g.drawString(hsString1, hsPos1, 50);
			g.drawString(hsString2, hsPos2, 50);
			g.drawString(hsString3 + gs.score, hsPos3, 50);
			// Each char is turned into a string for drawString. The down arrows reuse the up image
			// drawn flipped.
			g.drawString("" + initial1, aPos, 85);
			g.drawImage(Assets.box, aRect);
			g.drawString("" + initial2, bPos, 85);
			g.drawImage(Assets.box, bRect);
			g.drawString("" + initial3, cPos, 85);
			g.drawImage(Assets.box, cRect);
			doneButton.draw(g);
			// In the high score view the Done button is labelled Enter, at size 82 instead of 85.
			g.drawString(enterString, donePos, 82);
			
			aUp.draw(g);
			aDown.draw(g);
			
			g.drawImage(Assets.arrowUp, arrowAUPRect);
			g.drawFliped(Assets.arrowUp, arrowADownRect);
			
			bUp.draw(g);
			bDown.draw(g);
			g.drawImage(Assets.arrowUp, arrowBUPRect);
			g.drawFliped(Assets.arrowUp, arrowBDownRect);
			
			cUp.draw(g);
			cDown.draw(g);
			g.drawImage(Assets.arrowUp, arrowCUPRect);
			g.drawFliped(Assets.arrowUp, arrowCDownRect);
		}
		else
		{
			g.drawImage(Assets.eatsSingle, zombieEatRect);
			g.drawString(normalString1, pos1, 80);
			g.drawString(normalString2 + gs.score, pos2, 55);
			doneButton.draw(g);
			g.drawString(doneString, donePos, 85);

		}
		
	}
	
	

	/**
	 * Freezes the overlay and its music. While paused, update waits for a touch instead of feeding
	 * the buttons, and draw shows the resume prompt.
	 */
	public void pause() {

		Assets.gameOverMusic.pause();

		paused = true;
		
	}

	
	
}
