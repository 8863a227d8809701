/*
 * One pooled enemy that plays a four-frame spawn animation, then walks the tile maze one pixel per
 * step. move drives each frame: it advances the spawn or walk animation, calls moveCheck to read
 * the four open directions from the game's GF tester, pick turns and look for the player, then
 * spends the elapsed milliseconds on moveStep calls. The open flags, turnTaken and tunnelMark are
 * state shared between moveCheck and moveStep. activate must run before move or Paint, because it
 * creates myRect and sets the direction.
 */
package com.renmeren.chainsawthezombies;

import com.renmeren.chainsawthezombies.ChainsawTheZombies.Direction;
import com.renmeren.chainsawthezombies.Tile.TileType;
import com.valderix.framework.Game;
import com.valderix.framework.Graphics;

public class Zombie 
{
	public Rectangle myRect;

	public boolean pSighted;
	public boolean previouslyUnseen;
	public boolean lastKnown;
	
	private Rectangle targetRect;
	
	private boolean leftOpen;
	private boolean rightOpen;
	private boolean downOpen;
	private boolean upOpen;
	
	private int walkCounter;
	ChainsawTheZombies.Direction currentDirection;
	public float speed;
	private static float baseSpeed = 4.2f;
	
	private Game game;
	
	private int zombieMoanCount;
	private int zombieMoanMax;
	
	private int walkMax;
	
	private int turnMax;
	private int turnCount;
	
	private boolean turnTaken; //zombies will only take one turn per intersection
	
	private int farTile;
	private int crossTile;
	
	private boolean sightedXnotY;
	
	private static int frameCount = 4;
	private static int spawnFrameCount = 4;
	private int currentFrame;
	private int spawnFrame;
	
	private Rectangle frameSourceRect;
	private Rectangle spawnSourceRect;
	
	private Rectangle myDrawRect;
	private int drawXdif;
	private int drawYdif;
	
	private int spawnMax;
	private int spawnTimer;
	public boolean spawning;
	
	private boolean facedLeft;
	
	public boolean tunnelMark;
	private int tunnelMax;
	private int tunnelCount;
	
	/**
	 * Percent chance, rolled on every check while the way ahead is open, that the zombie tries a
	 * side turn; 40 means a roll of 0 to 39 out of 100.
	 */
	public int takeTurnChance;
	
	public boolean active;
	
	public Zombie(Game gamein) 
	{
		game = gamein;
		
		takeTurnChance = 40;
		
		// After a turn, checks pause until turnCount passes turnMax, so the zombie walks more than
		// half a tile before it can turn again.
		turnMax = Tile.Width / 2;
		// While tunnelMark is set, it clears itself after more than tunnelMax steps, and each
		// sight check drops lastKnown in the meantime.
		tunnelMax = Tile.Width / 3;
		
		speed = 1.05f;
		
		// Each walk frame is one quarter of the zedLeft sheet's width, and x slides by one frame
		// width per frame.
		frameSourceRect = new Rectangle(0, 0, Assets.zedLeft.getWidth() / frameCount,  Assets.zedLeft.getHeight()) ;		
		walkMax = 162;
		
		// The sprite is drawn 1.68 times the tile size and centred on myRect in Paint. For a
		// 41-pixel tile that is 68 wide, offset by 13.
		myDrawRect = new Rectangle(0, 0, (int) (Tile.Width * 1.68f), (int) (Tile.Height * 1.68f));
		
		spawnSourceRect = new Rectangle(0, 0, Assets.zedSpawn.getWidth() / spawnFrameCount,  Assets.zedSpawn.getHeight()) ;
		
		targetRect = new Rectangle(0, 0, Tile.Width, Tile.Height); 
		
		// Each spawn frame shows for more than 250 ms, so the four-frame rise lasts about a
		// second.
		spawnMax = 1000 / spawnFrameCount;
		
		zombieMoanMax = 2500;
		
		facedLeft = false;
		
		active = false;
	}
	
	public void activate(Rectangle zRect)
	{
		active = true;
		
		// A fresh rectangle is made, so walking never moves the rectangle the caller passed in.
		myRect = new Rectangle(zRect.x, zRect.y, zRect.height, zRect.width);		
		switch(game.rand(4))
		{
		case 0:
			currentDirection = Direction.Up;
			break;
		case 1:
			currentDirection = Direction.Down;
			break;
		case 2:
			currentDirection = Direction.left;
			break;
		case 3:
			currentDirection = Direction.Right;
			break;
		}
		
		// Zombie objects are reused from the pool, so all per-life state is reset here.
		spawning = true;
		spawnFrame = 0;
		spawnTimer = 0;
		spawnSourceRect.x = 0;
		
		pSighted = false;
		previouslyUnseen = false;
		tunnelMark = false;
		turnTaken = false;
		lastKnown = false;
		
		frameSourceRect.x = 0;
		spawnSourceRect.x = 0;
		
		turnCount = 0;
		zombieMoanCount = 0;
		walkCounter = 0;
		moveCount = 0;
		currentFrame = 0;
	}
	
	/**
	 * Moves one pixel in the current direction only if that way was open at the last check, so a
	 * blocked zombie stays put until a later check turns it. It then advances the turn and tunnel
	 * step counters, hands any touch with the player to the group's vsUpdate, and keeps the
	 * rectangle inside the viewport.
	 */
	private void moveStep(GameScreen gs)
	{
		switch(currentDirection)
		{
		case left:
			if (leftOpen == true)
			{
				if (facedLeft == false)
					facedLeft = true; //because in our zedleft graphic our zombie's are facing left
				myRect.x -= 1;
			}				
			break;
			
		case Right:
			if (rightOpen == true)
			{
				myRect.x += 1;
				
				if (facedLeft == true)
					facedLeft = false;
			}				
			break;
			
		case Down:
			if (downOpen == true)
				myRect.y += 1;
			break;
			
		case Up:
			if (upOpen == true)
				myRect.y -= 1;
			break;
		}
		
		if (turnTaken)
			turnCount++;
		if (turnCount > turnMax)
		{
			turnTaken = false;
			turnCount = 0;
		}
		
		if (tunnelMark)
		{
			tunnelCount++;
			if (tunnelCount > tunnelMax)
			{
				tunnelCount = 0;
				tunnelMark = false;
			}
		}
		
		// vsUpdate tests every active zombie against the player, not only this one.
		if (myRect.Intersects(gs.player.myRect))
			gs.zombies.vsUpdate(gs.player);
		
		myRect.x = clamp(myRect.x, 0, game.getViewportWidth() - myRect.width);
		myRect.y = clamp(myRect.y, 0, game.getViewportHeight() - myRect.height);
	}

	private int clamp(int val, int min, int max) 
	{
		if (val < min) 
			return min;
		else if (val > max) 
			return max;
		else 
			return val;
	}
	
	/**
	 * Time left over past spawnMax is dropped when the timer resets; once the frame index reaches
	 * spawnFrameCount, spawning ends and Paint switches to the walk sheet.
	 */
	private void spawnUpdate(int mili) 
	{
		spawnTimer += mili;
		if (spawnTimer > spawnMax) 
		{
			spawnTimer = 0;
			spawnFrame++;
			spawnSourceRect.x = spawnSourceRect.width * spawnFrame;
			
			if (spawnFrame >= spawnFrameCount) 
			{
				spawning = false;
			}
		}	
	}
	
	/**
	 * The frame advances each time more than 162 ms have built up, wrapping from 3 back to 0.
	 */
	public void walkAnimater(int ellapsedMili) 
	{
		
		walkCounter += ellapsedMili;
		
		 if (walkCounter > walkMax) 
		 {
			 walkCounter = 0;
			 currentFrame++;
			 
			 if (currentFrame >= frameCount) 
			 {
				 currentFrame = 0;
			 }
					 
			 frameSourceRect.x = frameSourceRect.width * currentFrame;
		 }
	}
	
	private float moveCount;
	
	public void move(int elapsedMili, GameScreen gs) 
	{
		if (active)
		{
			if (spawning) 
			{
				spawnUpdate(elapsedMili);
			}
			else 
			{
				walkAnimater(elapsedMili);
				
				 moveCount += elapsedMili;
				 
				 zombieMoanCount += elapsedMili;
				 
				 // The first check of a frame passes true, so a zombie facing a dead end reverses;
				 // the per-step checks pass false and only turn sideways.
				 moveCheck(true, gs.player);
				 
				 // Each pixel step costs baseSpeed - (speed-1)*baseSpeed ms. At speed 1.05 that is
				 // 4.2 - 0.21 = 3.99 ms, so a 16 ms frame buys four steps (16, 12.01, 8.02, 4.03)
				 // and carries 0.04 ms over to the next frame.
				 while (moveCount > (baseSpeed - ((speed-1) * baseSpeed))) 
				 {
					 moveCount -= (baseSpeed - ((speed -1) * baseSpeed));
					 moveCheck(false, gs.player);
					 moveStep(gs);
				 }
			}
		}
		
	}

	/**
	 * Skipped while a turn is in effect, so the open flags, direction and sight state stay as they
	 * were at the turn. When the way ahead is open, the zombie rolls takeTurnChance for an
	 * optional side turn. When it is blocked, it must look for a side turn and reverses only if
	 * firstCheck is true.
	 */
	private void moveCheck(boolean firstCheck, Player player) 
	{	
		if (turnTaken == false) 
		{
			upOpen = game.getGF().testUp(myRect);
			downOpen = game.getGF().testDown(myRect);
			rightOpen = game.getGF().testRight(myRect);
			leftOpen =game.getGF().testLeft(myRect);
			
			switch (currentDirection) 
			{
			case left://if current direction is left
				if (leftOpen == true) 
				{
					if (game.rand(100) < takeTurnChance) 
						turnTaken = leftTurns(false);
				}					
				else
					turnTaken = leftTurns(firstCheck);
				
				break;

			case Right:
				if (rightOpen == true)
				{
					if (game.rand(100) < takeTurnChance) 
						turnTaken = rightTurns(false);
				}
				else
					turnTaken = rightTurns(firstCheck);
				break;

			case Down:
				if (downOpen == true)
				{
					if (game.rand(100) < takeTurnChance) 
						turnTaken = downTurns(false);
				}
				else
					turnTaken = downTurns(firstCheck);
				break;

			case Up:
				if (upOpen == true)
				{
					if (game.rand(100) < takeTurnChance) 
						turnTaken = upTurns(false);
				}					
				else
					turnTaken = upTurns(firstCheck);
				break;
			}
			playerSightCheck(player);
		}		
	}

	/**
	 * Picks right or left at random when both are open, else the one open side. With neither open,
	 * it reverses to Down only when mustTurn is set, and otherwise returns false so turnTaken
	 * stays clear.
	 */
	private boolean upTurns(boolean mustTurn) 
	{
		boolean result; 
		
		result = true;
		
		if (rightOpen && leftOpen) //if right and left are open pick one at random
		{
			if (game.rand(2) == 1) //if it's 1
				currentDirection = Direction.Right;
			else
				currentDirection = Direction.left;
		}
		else if (rightOpen)
			currentDirection = Direction.Right;
		else if (leftOpen) 
			currentDirection = Direction.left;
		else 
		{
			if (mustTurn) 
				currentDirection = Direction.Down;
			else
				result = false;
		}
		
		return result;
	}

	
	/**
	 * Same pattern as upTurns, but the reversal is to Up.
	 */
	private boolean downTurns(boolean mustTurn) 
	{
		boolean result; 
		
		result = true;
		
		if (rightOpen && leftOpen) //if right and left are open pick one at random
		{
			if (game.rand(2) == 1) //if it's 1
				currentDirection = Direction.Right;
			else
				currentDirection = Direction.left;
		}
		else if (rightOpen)
			currentDirection = Direction.Right;
		else if (leftOpen) 
			currentDirection = Direction.left;
		else 
		{
			if (mustTurn) 
				currentDirection = Direction.Up;
			else
				result = false;
		}
		
		return result;
	}

	
	/**
	 * Same pattern for horizontal travel: it chooses between Up and Down, and the reversal is to
	 * left.
	 */
	private boolean rightTurns(boolean mustTurn) 
	{
		boolean result; 
		
		result = true;
		
		if (upOpen && downOpen) //if both up and down are open
		{
			if (game.rand(2) == 1) //if it's 1
				currentDirection = Direction.Down;
			else
				currentDirection = Direction.Up;
		}
		else if (upOpen)
			currentDirection = Direction.Up;
		else if (downOpen) 
			currentDirection = Direction.Down;
		else 
		{
			if (mustTurn) 
				currentDirection = Direction.left;
			else
				result = false;
		}
		
		return result;
	}

	
	/**
	 * Same as rightTurns, but the reversal is to Right.
	 */
	private boolean leftTurns(boolean mustTurn) 
	{
		boolean result; 
		
		result = true;
		
		if (upOpen && downOpen) //if both up and down are open
		{
			if (game.rand(2) == 1)
				currentDirection = Direction.Down;
			else
				currentDirection = Direction.Up;
		}
		else if (upOpen)
			currentDirection = Direction.Up;
		else if (downOpen) 
			currentDirection = Direction.Down;
		else 
		{
			if (mustTurn) 
				currentDirection = Direction.Right;
			else
				result = false;
		}
		return result;
	}

	/**
	 * Scans the zombie's row from its own centre column up to, but not including, the player's
	 * column, and returns false at the first Impassable tile. With 41-pixel tiles, a zombie at
	 * x=82 is in column (82+20)/41 = 2 and a player at x=205 is in column 5, so columns 2, 3 and 4
	 * are checked. The grid is indexed [column][row].
	 */
	private boolean trueSightR(Rectangle pRect)
	{
		boolean result;
	
		farTile = (pRect.x + Tile.Width/2) / Tile.Width;
		crossTile = (myRect.y + Tile.Height/2) / Tile.Height;
		
		result = true; 
		for (int i = ((myRect.x + Tile.Width/2) / Tile.Width); i < farTile; i++)
		{
			if (game.getCurrentRoom().getTiles()[i][crossTile].getTileType() == TileType.Impassable)
			{
				result = false;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Scans from the player's column to just before the zombie's, so the player's tile is checked
	 * and the zombie's is not.
	 */
	private boolean trueSightL(Rectangle pRect)
	{
		boolean result;
		
		farTile = (myRect.x + Tile.Width/2) / Tile.Width; 
		crossTile = (myRect.y + Tile.Height/2) / Tile.Height;
		
		result = true; 
		for (int i = ((pRect.x + Tile.Width/2) / Tile.Width); i < farTile; i++)
		{
			if (game.getCurrentRoom().getTiles()[i][crossTile].getTileType() == TileType.Impassable)
			{
				result = false;
				break;
			}
		}
	
		return result;
	}
	
	/**
	 * Vertical form of trueSightL: scans the zombie's column from the player's row to just before
	 * its own.
	 */
	private boolean trueSightUp(Rectangle pRect)
	{
		boolean result;
		
		farTile = (myRect.y + Tile.Height/2) / Tile.Height;
		crossTile = (myRect.x + Tile.Width/2) / Tile.Width;
		
		result = true; 
		for (int i = ((pRect.y + Tile.Height/2) / Tile.Height); i < farTile; i++)
		{
			if (game.getCurrentRoom().getTiles()[crossTile][i].getTileType() == TileType.Impassable)
			{
				result = false;
				break;
			}
		}
	
		return result;
	}
	
	/**
	 * Vertical form of trueSightR: scans downward from the zombie's row to just before the
	 * player's.
	 */
	private boolean trueSightDown(Rectangle pRect)
	{
		boolean result;
		
		farTile = (pRect.y + Tile.Height/2) / Tile.Height;
		crossTile = (myRect.x + Tile.Width/2) / Tile.Width;
		
		result = true; 
		for (int i = ((myRect.y + Tile.Height/2) / Tile.Height); i < farTile; i++)
		{
			if (game.getCurrentRoom().getTiles()[crossTile][i].getTileType() == TileType.Impassable)
			{
				result = false;
				break;
			}
		}
	
		return result;
	}
	
	private void playerSightCheck(Player player) 
	{	
		// previouslyUnseen marks that a check since the last moan had no sighting. The moan plays
		// only when going from unseen to seen, and at most once per 2500 ms of walking.
		if(pSighted == false)	
			previouslyUnseen = true;
		
		pSighted = false;
		
		// Rows and columns are compared by the tile holding each rectangle's centre. The zombie
		// sees only ahead unless the player is in sawMode, when it sees either way. A sighting
		// also needs a clear tile scan and an open way toward the player, and it turns the zombie
		// to face the player.
		if (((myRect.y + myRect.height/2 )/ Tile.Height) == ((player.myRect.y + player.myRect.height/2) / Tile.Height)) //if players in my line of sight in the x direction
			{
				if (myRect.x < player.myRect.x) 
				{
					if (currentDirection == Direction.Right || player.sawMode)
					{
						if (trueSightR(player.myRect) && rightOpen)
						{
							pSighted = true;
							sightedXnotY = true;
							currentDirection = Direction.Right;
						}
					}
				}
				else 
				{
					if (currentDirection == Direction.left || player.sawMode) 
					{
						if (trueSightL(player.myRect) && leftOpen)
						{
							pSighted = true;
							sightedXnotY = true;
							currentDirection = Direction.left;
						}
					}
				}
			}
		else if (((myRect.x + myRect.width/2) / Tile.Width) == ((player.myRect.x + player.myRect.width/2) / Tile.Width)) //if true sight in the y direction
			{
				if (myRect.y < player.myRect.y) 
				{
					if (currentDirection == Direction.Down || player.sawMode) 
					{
						if (trueSightDown(player.myRect) && downOpen)
						{
							pSighted = true;
							sightedXnotY = false;
							currentDirection = Direction.Down;
						}
					}
				}	
				else 
				{
					if (currentDirection == Direction.Up || player.sawMode) 
					{
						if (trueSightUp(player.myRect) && upOpen)
						{
							sightedXnotY = false;
							pSighted = true;
							currentDirection = Direction.Up;
						}
					}
				}
			}
		
		// Stores the player's position as the target to chase after sight is lost.
		if (pSighted) 
		{
			lastKnown = true;
			targetRect.x = player.myRect.x;
			targetRect.y = player.myRect.y;
		}
		
		if (tunnelMark)
		{
			lastKnown = false;
		}
		
		// With sight lost, the zombie keeps heading for the last seen position along the axis it
		// was seen on. It gives up once it reaches the target or that way is blocked.
		if (!pSighted && lastKnown)
		{
			if (myRect.Intersects(targetRect))
			{
				 lastKnown = false;
			}
			else if (sightedXnotY)
			{
				if (targetRect.x > myRect.x)
				{
					if (rightOpen)
						currentDirection = Direction.Right;
					else
						 lastKnown = false;
				}
				else
				{
					if (leftOpen)
						currentDirection = Direction.left;
					else
						lastKnown = false;
				}
			}
			else
			{
				if (targetRect.y > myRect.y)
				{
					if (downOpen)
						currentDirection = Direction.Down;
					else
						lastKnown = false;
				}
				else
				{
					if (upOpen)
						currentDirection = Direction.Up;
					else
						lastKnown = false;
				}
			}
		}
		
		if (previouslyUnseen && pSighted && zombieMoanCount >= zombieMoanMax)
		{
			Assets.zedSpotsSound.play(game.getSoundVolume());
			previouslyUnseen = false;
			zombieMoanCount = 0;
		}
		
		
	}

	/**
	 * Centres the sprite rectangle on myRect and shifts it by the game's horizontal draw offset;
	 * the walk sheet faces left, so zombies facing right use the mirrored draw.
	 */
	public void Paint(Graphics g) {
		drawXdif = (myDrawRect.width - myRect.width) / 2;
		drawYdif = (myDrawRect.height - myRect.height) / 2;
		myDrawRect.x = myRect.x - drawXdif + game.getDrawXmod();
		myDrawRect.y = myRect.y - drawYdif;
		if (spawning) 
		{
			g.drawImage(Assets.zedSpawn, myDrawRect, spawnSourceRect);
		}
		else if (facedLeft)
			g.drawImage(Assets.zedLeft, myDrawRect, frameSourceRect);
		else
			g.drawMirrored(Assets.zedLeft, myDrawRect, frameSourceRect);
	}

	
}
