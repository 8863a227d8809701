/*
 * A wandering character who appears at tunnel A's exit after a random delay and walks the tile
 * grid one pixel per step. GridFunctions reports which directions are open, and she picks turns
 * from that. She yells on a timer, is kissed away when she touches the player, and despawns once
 * either tunnel's second exit contains her. Update is the only driver: while she is unspawned it
 * counts down spawnTime, and while she is spawned it animates her, checks for turns and runs as
 * many steps as the elapsed time pays for.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;

public class Damsel {
	/**
	 * The step interval in milliseconds is baseSpeed*(2-speed). With speed 0.9 that is 4.2*1.1 =
	 * 4.62 ms per pixel.
	 */
	private static float baseSpeed = 4.2f;
public Rectangle myRect;
public boolean spawned;
private float spawnTime;
public ChainsawTheZombies.Direction currentDirection;
public float timeCount;
private Game game;
private boolean upOpen,downOpen,leftOpen,rightOpen;
private int takeTurnChance;
private int turnCount;
private int turnMax;
public float speed;
private float moveCount;
private Rectangle myDrawRect;
private boolean turnTaken, movingLeft;

//animator
private static int frameCount = 4;
private int currentFrame;
private int walkMax;
private int walkCounter;
/**
 * A one-frame slice of the four-frame sheet; walkAnimater moves its x to select the frame.
 */
private Rectangle frameSourceRect;
private int drawXdif,drawYdif;
private int yellMax;
private int yellTimer;

public Damsel(Game gamein)
{
	game = gamein;
	// Must run after game is assigned, because it draws from game.rand.
	SetDamselSpawnTime();
	timeCount = 0;
	spawned = false;
	currentDirection = ChainsawTheZombies.Direction.Right;
	takeTurnChance = 40;
	turnCount = 0;
	// After a turn, no new turn is decided for turnMax+1 steps: 21 steps with 41-pixel tiles.
	turnMax = Tile.Width/2;
	movingLeft = false;
	speed = .9f;
	moveCount = 0;
	currentFrame = 0;
	walkMax = 162;
	walkCounter = 0;
	frameSourceRect = new Rectangle(0,0,Assets.damselSheet.getWidth()/frameCount,Assets.damselSheet.getHeight());
	  myDrawRect =new Rectangle(0, 0,(int)(Tile.Width * 1.68f),(int)(Tile.Height * 1.68f));
	  walkMax = 162;
	  walkCounter = 0;
	myRect = new Rectangle(0,0,Tile.Width,Tile.Height);
	yellMax = 5000;
	yellTimer = 0;
	}
/**
 * Advances both timers by the frame time. After more than walkMax (162) ms the frame advances,
 * wrapping from 3 to 0, and the source x becomes width*frame. Resetting the counters to 0 drops
 * any overshoot.
 */
public void walkAnimater(int ellapsedMili)
{	
	walkCounter += ellapsedMili;
	yellTimer += ellapsedMili;
	if(yellTimer > yellMax)
		{
		yellTimer = 0;
		Assets.damselYell.play(game.getSoundVolume());	
		}
		if(walkCounter > walkMax)
			{
			walkCounter = 0;
			currentFrame++;
			if(currentFrame >= frameCount)
				{ currentFrame = 0;}
				frameSourceRect.x = (frameSourceRect.width * currentFrame);
			}
}
public void SetDamselSpawnTime()
	{
	// rand(15) yields 0 to 14, so the delay is 15 to 29 seconds in milliseconds; a roll of 4 gives
	// 19000.
	spawnTime = (game.rand(15)+15) * 1000;
	}
/**
 * Spawns only when tunnel A's exit, offset by originMod, has a non-negative x. Both coordinates
 * get the same originMod. Otherwise she stays unspawned and spawnTime is kept, so Update waits
 * that same delay again.
 */
public void SpawnDamsel(GameScreen gs)
	{
	if((gs.tunnels.tunnelAExit.x+gs.tunnels.originMod) >= 0)
		{
	// Starting at four fifths of 5000 ms makes the first yell come 1000 ms after she appears.
	yellTimer = yellMax*4/5;
	myRect.x = gs.tunnels.tunnelAExit.x+gs.tunnels.originMod;
	myRect.y =gs.tunnels.tunnelAExit.y+gs.tunnels.originMod;
	spawned = true;
	currentDirection = ChainsawTheZombies.Direction.Right;
	SetDamselSpawnTime();	
		}
	else
		spawned = false;
	
	}
/**
 * Turns right whenever right is open, even when not forced. Left, and then reversing to Down,
 * happen only when mustTurn is set; the reverse is chosen without checking whether Down is open.
 */
private boolean upTurns(boolean mustTurn)
	{
	if(rightOpen)
		{
		currentDirection = ChainsawTheZombies.Direction.Right;
		return true;
		}
	if(mustTurn && leftOpen)
		{
		currentDirection = ChainsawTheZombies.Direction.left;
		return true;
		}
	if(mustTurn)
		{
		currentDirection = ChainsawTheZombies.Direction.Down;
		return true;
		}
	return false;
	}
private boolean downTurns(boolean mustTurn)
	{
	if(rightOpen)
		{
		currentDirection = ChainsawTheZombies.Direction.Right;
		return true;
		}
	if(mustTurn && leftOpen)
		{
		currentDirection = ChainsawTheZombies.Direction.left;
		return true;
		}
	if(mustTurn)
		{
		currentDirection = ChainsawTheZombies.Direction.Up;
		return true;
		}
	return false;
	}

/**
 * Acts only when forced. It picks up or down at random if both are open, else the open one, else
 * reverses to left.
 */
private boolean rightTurns(boolean mustTurn)
	{
	if(mustTurn)
		{
		if(upOpen && downOpen)
			{
			if(game.rand(2) == 1)
				currentDirection = ChainsawTheZombies.Direction.Down;
			else
				currentDirection = ChainsawTheZombies.Direction.Up;
			}
			else if(upOpen)
				currentDirection = ChainsawTheZombies.Direction.Up;
			else if(downOpen)
				currentDirection = ChainsawTheZombies.Direction.Down;
			else
				currentDirection = ChainsawTheZombies.Direction.left;
		return true;
			}
			
		return false;
	}
/**
 * Turns up or down whenever either is open, choosing at random if both are. It reverses to Right
 * only when forced.
 */
private boolean leftTurns(boolean mustTurn)
	{
	if(upOpen && downOpen)
		{
		if(game.rand(2) == 1)
			currentDirection = ChainsawTheZombies.Direction.Down;
		else
			currentDirection = ChainsawTheZombies.Direction.Up;
		}
	else if(upOpen)
		currentDirection = ChainsawTheZombies.Direction.Up;
	else if(downOpen)
		currentDirection = ChainsawTheZombies.Direction.Down;
	else if(mustTurn)
		currentDirection = ChainsawTheZombies.Direction.Right;
	else
		return false;
	return true;
	}
/**
 * Skipped entirely while turnTaken is set, which gives a cooldown of turnMax+1 steps after a turn.
 * Forced turns happen only when firstCheck is true, which is the once-per-frame call. Inside the
 * step loop a blocked path just makes moveStep hold still.
 */
private void moveCheck(boolean firstCheck)
	{
	if(!turnTaken)
	{
	upOpen = game.getGF().testUp(myRect);
	downOpen = game.getGF().testDown(myRect);
	rightOpen = game.getGF().testRight(myRect);
	leftOpen = game.getGF().testLeft(myRect);
	switch(currentDirection)
		{
		case left:
			{
			//if in corner must turn
			if(leftOpen)
				turnTaken = leftTurns(false);
			else
				turnTaken = leftTurns(firstCheck);
			break;
			}
		case Right:
			{
				if(!rightOpen)
					turnTaken = rightTurns(firstCheck);
				else {
					if(game.rand(100) < takeTurnChance)
						turnTaken = rightTurns(false);
					}
		
			break;
			}
		case Down:
			{
			if(!downOpen)
				turnTaken = downTurns(firstCheck);
			else
				turnTaken = downTurns(false);
			break;
			}
		case Up:
			{
			if(!upOpen)
				turnTaken = upTurns(firstCheck);
			else
				turnTaken = upTurns(false);
			break;
			}
		}}
	}
public void checkCollision(GameScreen gs)
	{
	if(game.getGF().smallCollisionCheck(myRect, gs.player.myRect))
		{
		spawned = false;
		gs.player.kiss();
		}
	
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
 * Moves one pixel only if the current direction's flag is open. While turnTaken is set those flags
 * are not refreshed, so steps use the values from the last check. The position is then clamped to
 * the viewport. Collision and tunnel exit are tested after every single pixel.
 */
private void moveStep(GameScreen gs)
	{
	switch(currentDirection)
		{
		case left:
			{
			if(leftOpen)
				myRect.x--;
			
			}
			break;
		case Right:
			{
			if(rightOpen)
				myRect.x++;
			}
			
			break;
		case Down:
			{
			if(downOpen)
				myRect.y++;
			}
			break;
		case Up:
			{
			if(upOpen)
				myRect.y--;
			}
		}

	//clamping
	myRect.x = clamp(myRect.x, 0,game.getViewportWidth() - myRect.width);
	myRect.y= clamp(myRect.y, 0,game.getViewportHeight() - myRect.height);
	if(turnTaken)
		turnCount++;
	if(turnCount > turnMax)
	{
		turnTaken = false;
		turnCount = 0;
	}
	checkCollision(gs);
	tunnelExitCheck(gs);
	}
/**
 * Despawns her when either tunnel's second exit rectangle Contains hers.
 */
private void tunnelExitCheck(GameScreen gs)
	{
	if(gs.tunnels.tunnelAExitTwo.Contains(myRect)
			|| gs.tunnels.tunnelBExitTwo.Contains(myRect))
	{
		spawned = false;
	}
	
	}
public void Update(float elapsedMili,GameScreen gs)
{
	if(spawned)
	{
	walkAnimater((int)elapsedMili);
	moveCount += elapsedMili; 
		moveCheck(true);
	// The catch-up loop takes several steps when a frame is long and keeps the remainder in
	// moveCount. It stops once a step has despawned her.
	while(spawned && moveCount > (baseSpeed - ((speed-1)*baseSpeed)))
	{
		moveCount -= (baseSpeed - ((speed-1)*baseSpeed));
		moveCheck(false);
		moveStep(gs);
	}
	
	// Up and Down leave movingLeft alone, so the sprite keeps facing its last horizontal
	// direction.
	if(currentDirection == ChainsawTheZombies.Direction.left)
		movingLeft = true;
	else if(currentDirection == ChainsawTheZombies.Direction.Right)
		movingLeft = false;
	}
	else
	{
		timeCount += elapsedMili;
		if(timeCount >= spawnTime)
		{
			timeCount = 0;
			// SpawnDamsel may set this back to false when the tunnel exit lies off the grid.
			spawned = true;
			SpawnDamsel(gs);
		}
	}
}
/**
 * Centres the enlarged draw rectangle on her hit rectangle. The sheet is drawn as-is when she
 * moves left and mirrored otherwise.
 */
public void Paint(Graphics g)
{
	if(spawned)
	{
		  drawXdif = (myDrawRect.width - myRect.width)/2;
		  drawYdif = (myDrawRect.height - myRect.height)/2;
		  myDrawRect.x = myRect.x - drawXdif + game.getDrawXmod();
		  myDrawRect.y = myRect.y - drawYdif;
			if(movingLeft)
				{
				g.drawImage(Assets.damselSheet, myDrawRect, frameSourceRect);
				}
	else
		g.drawMirrored(Assets.damselSheet, myDrawRect, frameSourceRect);
	}
}
}
