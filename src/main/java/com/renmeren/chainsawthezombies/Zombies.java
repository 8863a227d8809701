/*
 * Keeps a fixed pool of 20 Zombie objects and activates or deactivates them instead of creating
 * new ones. Update first runs the spawn timer, which places a zombie on a random free tile away
 * from the player, then moves every zombie. Each Zombie calls back into vsUpdate when it touches
 * the player. The spawn grids and spawnPositions are public and are filled outside this class
 * before the first spawn.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Vector2;

public class Zombies {

	public Zombie[] zombies;
	private static int ZED_MAX = 20;
	
	public int spawnTimer;
	public int zombieDeadCounter;
	public int normalZombieSpawn;
	private int activeCount;
	private int randomPosition;
	public int spawnTimeMax;
	
	private Game game;
	
	private int arrayIndex;
	public int[][] possibleSpawnPoints;
	public int[][] updateSpawnPoints;
	public Vector2[] spawnPositions;

	public Zombies(Game gamein) 
	{
		game = gamein;
		zombies = new Zombie[ZED_MAX];
		
		for(int i = 0; i < zombies.length; i++)
			zombies[i] = new Zombie(game);
		
		spawnTimer = 0;
		zombieDeadCounter = 0;
		normalZombieSpawn = 5;
		spawnTimeMax = 1500;
		activeCount = 0;
	}
	
	/**
	 * Takes the first inactive slot; when all 20 are in use nothing is activated, and the interval
	 * grows by 200 ms either way.
	 */
	public void add(Rectangle zombieRectangle)
	{
		for (int i = 0; i <zombies.length; i++)
		{
			if (zombies[i].active == false)
			{
				zombies[i].activate(zombieRectangle);
				activeCount++;
				break;
			}
		}
		spawnTimeMax += 200;
	}
	
	private void remove(int index) {
		zombies[index].active = false;	
		spawnTimeMax += 250;
		activeCount--;
	}
	
	public void removeAll()
	{
		for (int i = 0; i < zombies.length; i++)
		{
			zombies[i].active = false;
		}
		activeCount = 0;
	}
	
	private void zombieMovement(int mili, GameScreen gs) 
	{
		for(int i = 0; i < zombies.length; i++)
		{
			zombies[i].move(mili, gs);
		}
	}
	
	/**
	 * Every spawnTimeMax ms: below the cap, a zombie is placed. At the cap, every three kills
	 * raise the cap by one and the interval by 500 ms. Otherwise the next try comes after half an
	 * interval, for example 850 ms when the interval is 1700.
	 */
	private void spawnUpdate(int mili, Player player) 
	{
		spawnTimer += mili;
		if (spawnTimer >= spawnTimeMax)
		{
			spawnTimer = 0;
			if (activeCount < normalZombieSpawn)
			{
				Assets.zedSpawnSound.play(game.getSoundVolume());
				PlaceZombie(player);
			}
			else if (zombieDeadCounter >= 3)
			{
				zombieDeadCounter = 0;
				normalZombieSpawn++;
				spawnTimeMax += 500;
			}
			else 
				spawnTimer = (spawnTimeMax / 2);
		}
	}

	public void PlaceZombie(Player player) 
	{
		SetRandomPositionAwayFromPlayer(player);
		
		add(new Rectangle((int) spawnPositions[randomPosition].x * Tile.Width, (int) spawnPositions[randomPosition].y * Tile.Height, Tile.Width,  Tile.Height));
	}

	private void SetRandomPositionAwayFromPlayer(Player player) 
	{
		SetUpPossibleSpawnPoints(player);
		randomPosition = game.rand(arrayIndex);
	}

	/**
	 * Copies the candidate grid, where 1 marks a spawn tile. It then clears an 11-by-11 square
	 * around the player's centre tile, the player's whole row and column, and each active zombie's
	 * tile. The remaining candidates are packed into spawnPositions, and their count is left in
	 * arrayIndex for the random pick.
	 */
	private void SetUpPossibleSpawnPoints(Player player) 
	{
		for (int i = 0; i < possibleSpawnPoints.length; i++)
		{
			for (int j = 0; j < possibleSpawnPoints[0].length; j++)
				updateSpawnPoints[i][j] = possibleSpawnPoints[i][j];
			
		}
		
		for (int i = 0; i < possibleSpawnPoints.length; i++)
		{
			for (int j = 0; j < possibleSpawnPoints[0].length; j++)
			{
				if (j >= (((player.myRect.y + (Tile.Height/2)) / Tile.Height) - 5) && j <= (((player.myRect.y + (Tile.Height/2)) / Tile.Height) + 5))
					if (i >= (((player.myRect.x + (Tile.Width/2)) / Tile.Width) - 5) && i <= (((player.myRect.x + (Tile.Width/2)) / Tile.Width) + 5))
						updateSpawnPoints[i][j] = 0;
				
				if ( j == ((player.myRect.y + (Tile.Height/2)) / Tile.Height) || i == ((player.myRect.x + (Tile.Width/2)) / Tile.Width))
					updateSpawnPoints[i][j] = 0;
			}
		}
		
		for (int k = 0; k < zombies.length; k++)
			if (zombies[k].active)
			updateSpawnPoints[((zombies[k].myRect.x + (Tile.Width/2)) / Tile.Width)] [((zombies[k].myRect.y + (Tile.Height/2)) / Tile.Height)] = 0;
		
		arrayIndex = 0;
		for (int i = 0; i < updateSpawnPoints.length; i++)
		{
			for (int j = 0; j < updateSpawnPoints[0].length; j++)
			{
				if (updateSpawnPoints[i][j] == 1)
				{
					if (spawnPositions[arrayIndex] == null)
						spawnPositions[arrayIndex] = new Vector2(i,j);	
					else
					{
						spawnPositions[arrayIndex].x = i;
						spawnPositions[arrayIndex].y = j;
					}
					arrayIndex++;
				}
			}
		}
	}

	/**
	 * A touch in sawMode kills the zombie and counts toward raising the cap. Otherwise, a zombie
	 * that has finished spawning eats the player and clears every zombie, so later iterations find
	 * none active.
	 */
	public void vsUpdate(Player player) 
	{
		for (int i = 0; i < zombies.length; i++)
		{
			if (zombies[i].active)
			{
				if (game.getGF().smallCollisionCheck(zombies[i].myRect, player.myRect))
				{
					if (player.sawMode)
					{
						remove(i);
						player.killZombie();
						zombieDeadCounter++;
					}
					else if (zombies[i].spawning == false) 
					{
						player.eat();
						removeAll();
					}
				}
			}
		}
	}

	/**
	 * deltaTime is cut to whole milliseconds, and spawning runs before movement.
	 */
	public void Update(float deltaTime, GameScreen gs) 
	{	
		spawnUpdate((int) deltaTime, gs.player);
		zombieMovement ((int) deltaTime, gs);
	}

	public void Paint(Graphics g) 
	{
		for(int i = 0; i < zombies.length; i++)
		{
			if (zombies[i].active)
				zombies[i].Paint(g);
		}
	}

	
}
