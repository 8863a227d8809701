/*
 * Shows a ten-entry high score table and keeps it up to date. top10 and top10Initials are parallel
 * arrays: InsertHighScore fills them and sortHighScores puts them in descending order, moving each
 * initials string with its score. The rank and padded score strings that paint draws are built
 * once by setCheck from top10. They are reused until set is cleared, which the back button does
 * before switching to a new main menu screen. loadDefaultScores overwrites both arrays with a
 * fixed descending table and changes loadDefaultTop10 from "1" to "0".
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Input;
import com.valderix.framework.Screen;
import com.valderix.framework.Vector2;

import java.util.List;

public class ScoresScreen extends Screen
{
	Game game;

	private int highScore;
	 
	/**
	 * False until setCheck builds displayRanks and displayScores; while it is true those strings
	 * are not rebuilt, so a change to top10 is drawn only after set is cleared again.
	 */
	private boolean set;

	public String loadDefaultTop10;
	
	private String buffer;
	
	/**
	 * Row spacing for the table as a fraction of the viewport width, added to each row's y after
	 * the first.
	 */
	private float numberMod;
 	/**
 	 * Parallel to top10Initials by index; an entry of 0 counts as an empty slot for
 	 * InsertHighScore.
 	 */
 	public int[] top10;
	public String[] top10Initials;
	
	private String[] displayRanks;
	private String[] displayScores;
	

	Rectangle scoresBGRect;
	
	Vector2 titlePos;
	private Vector2 rankPosition;
	private Vector2 scorePosition;
	private Vector2 namePosition;
	private Vector2 top10Position;
	private Vector2 numberPosition;
	private Vector2 initialsPosition;
	

	Button backButton;

	public ScoresScreen(Game gamein) 
	{
		super(gamein);
		game = gamein;
		highScore = 0;
		set = false;

		loadDefaultTop10 = "1";
		buffer = "";
		numberMod = 0.039f;
		
		top10 = new int[10];
		top10Initials = new String[10];
		displayRanks = new String[10];
		displayScores = new String[10];
		
		for(int x = 0; x < 10; x++)
		{
			top10[x] = 0;
			
		}
		for(int x = 0; x < 10; x++)
		{
			top10Initials[x] = "AAA";
		}
		Rectangle backRect = new Rectangle((int)(game.getViewportWidth() * 0.01f), (int)(game.getViewportHeight() * 0.5f), (int)(game.getViewportWidth() * 0.15f), (int)(game.getViewportHeight() * 0.13f));
		scoresBGRect = new Rectangle(0, (int)(game.getViewportHeight() * 0.03f), game.getViewportWidth(), game.getViewportHeight());
		titlePos= new Vector2(game.getViewportWidth() * 0.305f, game.getViewportHeight() * 0.12f);
		Vector2 backPos = new Vector2(game.getViewportWidth() * 0.039f, game.getViewportHeight() * 0.585f);
		
		rankPosition= new Vector2(game.getViewportWidth() * 0.22f, game.getViewportHeight() * 0.22f);
		scorePosition= new Vector2(0.44f * game.getViewportWidth(), game.getViewportHeight() * 0.22f);
		namePosition= new Vector2(0.68f * game.getViewportWidth(), game.getViewportHeight() * 0.22f);
		top10Position= new Vector2(0.435f * game.getViewportWidth(), game.getViewportHeight() * 0.30f);
		numberPosition= new Vector2(0.259f * game.getViewportWidth(), game.getViewportHeight() * 0.30f);
		initialsPosition= new Vector2(0.72f * game.getViewportWidth(), game.getViewportHeight() * 0.30f);
		
		backButton = new Button(game, backRect, "Back", backPos, 55);
	}

	@Override
	public void update(float deltaTime) 
	{
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		setCheck();
		int len = touchEvents.size();

		for(int i = 0; i < len; i++) 
		{
			Input.TouchEvent event = touchEvents.get(i);
			if (backButton.update(event)) 
			{
				// Clearing set makes the next update or paint of this screen rebuild the display
				// strings from the current top10.
				set = false;
				MainMenuScreen mm = new MainMenuScreen(game);
				mm.creditsOff();
				game.setScreen(mm);
			}
		}	
	}


	@Override
	public void paint()
	{
		setCheck();
		Graphics g = game.getGraphics();
		g.clearScreen();

		g.drawString("HIGH SCORES", titlePos, 75);
		g.drawImage(Assets.scoreBG, scoresBGRect);
		
		backButton.draw(g);
		g.drawString("RANK", rankPosition, 48);
		g.drawString("SCORE", scorePosition, 48);
		g.drawString("NAME", namePosition, 48);
		
		// The row positions are rebuilt every frame because the loop below moves them down in
		// place; without this the table would slide further down on each paint.
		numberPosition= new Vector2(0.259f * game.getViewportWidth(), game.getViewportHeight() * 0.32f);
		top10Position= new Vector2(0.42f * game.getViewportWidth(), game.getViewportHeight() * 0.32f);
		initialsPosition= new Vector2(0.71f * game.getViewportWidth(), game.getViewportHeight() * 0.32f);
		
		for(int x = 0; x < 10; x++)
		{	
			if(x > 0)
			{
				// Each later row sits numberMod times the viewport width lower, so on a
				// 1000-pixel-wide viewport rows are 39 pixels apart.
				numberPosition.y += numberMod * game.getViewportWidth();
				top10Position.y += numberMod * game.getViewportWidth();
				initialsPosition.y += numberMod * game.getViewportWidth();
			}
			// Only rank 10 has two digits, and its x is moved left from 0.259 to 0.253 of the
			// viewport width.
			if((x + 1) == 10)
				numberPosition.x = 0.253f * game.getViewportWidth();
			
			g.drawString(displayRanks[x], numberPosition, 38);
			g.drawString(displayScores[x], top10Position, 38);
			g.drawString(top10Initials[x], initialsPosition, 38);
		}
	}

	@Override
	public void pause() 
	{
				
	}

	@Override
	public void resume() 
	{
		
		
	}

	@Override
	public void dispose() 
	{
		
	}
	@Override
	public void backButton() 
	{
		this.pause();
	}

	/**
	 * Writes the score into the first slot holding 0; if no slot is 0, it overwrites the slot with
	 * the lowest score (the earliest one on ties), then re-sorts so index 0 holds the highest
	 * score.
	 */
	public void InsertHighScore(int newScore, String initials)
	{
		boolean replacedScore = false;

		for(int x = 0; x < 10; x++)
		{
			if(top10[x] == 0)
			{
				top10[x] = newScore;
				top10Initials[x] = initials;
				replacedScore = true;
				break;
			}	
		}
		
		if(!replacedScore)
		{
			int minIndex = findMinIndex(top10);
			top10[minIndex] = newScore;
			top10Initials[minIndex] = initials;
		}
		sortHighScores();
	}
	/**
	 * Scans exactly ten entries whatever the array length, so a shorter array throws
	 * ArrayIndexOutOfBoundsException; the strict less-than keeps the first of equal minimums, e.g.
	 * {5, 3, 3, ...} with higher values after gives 1.
	 */
	public int findMinIndex(int[] array) 
	{
		int smallestValue = array[0];
		int minIndex = 0;
		for (int i=0; i<10; ++i) 
		{
			if (array[i] < smallestValue) 
			{
				smallestValue = array[i];
				minIndex = i;
			}
		}
		return minIndex;
	}
	
	public void sortHighScores()
	  {
	    // Bubble sort into ascending order, swapping each initials string along with its score,
	    // repeated until a full pass makes no swap.
	    boolean done = false;
	    while (!done) 
	    {
	        done = true;
	        for (int i = 0; i < (top10.length - 1); i++) 
	        {
	            if (top10[i] > top10[i + 1]) 
	            {   
	            	
	                int temp = top10[i];
	                String tempString = top10Initials[i];
	                top10[i] = top10[i + 1];
	                top10Initials[i] = top10Initials[i + 1];
	                top10[i + 1] = temp;
	                top10Initials[i + 1] = tempString;
	                
	                done = false;
	            }
	        }
	    }
	    // reverse so the highest score comes first
	    for(int i = 0; i < (top10.length / 2); i++)
	    {
            // Swaps mirror pairs 0 and 9, 1 and 8, through 4 and 5, turning the ascending order
            // into descending.
            int tmp = top10[i];
            String tmpString = top10Initials[i];
            
            top10[i] = top10[(top10.length - i) - 1];
            top10Initials[i] = top10Initials[(top10Initials.length - i) - 1];
            
            top10[(top10.length - i) - 1] = tmp;
            top10Initials[(top10Initials.length - i) - 1] = tmpString;
	    }
	  }
	
	public int GetHighScore()
	{
		// Starts from 0, so if every entry were negative the result would be 0, not the largest
		// entry.
		highScore = 0;
		for(int x = 0; x < 10; x++)
		{
			if(top10[x] >= highScore)
				highScore = top10[x];
		}
		return highScore;
	}
	/**
	 * Turns each score into text left-padded with spaces to 13 characters: 888 has 3 digits and
	 * gets 10 spaces.
	 */
	private void setDisplayScores()
	{
		for(int i = 0; i < 10; i++)
		{
			displayScores[i] = Integer.toString(top10[i]);
			buffer = "";
			for(int j = 0; j < (13 - displayScores[i].length()); j++)
				buffer += " ";
			displayScores[i] = buffer + displayScores[i];
		}
	}
	private void setDisplayRanks()
	{
		for(int i = 0; i < 10; i++)
		{
			// Ranks run 1 through 10 by position, matching the descending order of top10.
			displayRanks[i] = (i + 1) + "";
		}
	}
	/**
	 * Called from both update and paint, so the display strings exist before the first draw
	 * whichever of the two runs first.
	 */
	private void setCheck()
	{
		if(!set)
		{
			setDisplayScores();
			setDisplayRanks();
			set = true;
		}
	}
	/**
	 * The values below are already in descending order, so no sort is run afterwards.
	 */
	public void loadDefaultScores()
	{
		for(int x = 0; x < 10; x++)
		{
			switch(x)
			{
				case 0:
					top10Initials[x] = "X Y";
				break;
				case 1:
					top10Initials[x] = "Z Q";
				break;
				case 2:
					top10Initials[x] = "KWV";
				break;
				case 3:
					top10Initials[x] = "QXZ";
				break;
				case 4:
					top10Initials[x] = "V K";
				break;
				case 5:
					top10Initials[x] = "DOG";
				break;
				case 6:
					top10Initials[x] = "W Z";
				break;
				case 7:
					top10Initials[x] = "TLC";
				break;
				case 8:
					top10Initials[x] = "JFC";
				break;
				case 9:
					top10Initials[x] = "MOO";
				break;
				default:
					top10Initials[x] = "AAA";
				break;
			}
		}
		
		for(int x = 0; x < 10; x++)
		{
			switch(x)
			{
				case 0:
					top10[x] = 5000;
				break;
				case 1:
					top10[x] = 4000;
				break;
				case 2:
					top10[x] = 3679;
				break;
				case 3:
					top10[x] = 2500;
				break;
				case 4:
					top10[x] = 2010;
				break;
				case 5:
					top10[x] = 888;
				break;
				case 6:
					top10[x] = 420;
				break;
				case 7:
					top10[x] = 300;
				break;
				case 8:
					top10[x] = 200;
				break;
				case 9:
					top10[x] = 23;
				break;
				default:
					top10[x] = 0;
				break;
			}
		}
		loadDefaultTop10 = "0";
	}
}
