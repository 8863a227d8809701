/*
 * Tracks the donuts on a 31x19 tile grid as flags plus a running count. Update eats the donut in
 * the tile under the player's centre once the player's rectangle fully covers it, adding 12 to the
 * score and calling donutSlow. allGone reports when the count reaches zero, and paint draws every
 * remaining donut with the game's x draw offset.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;

public class Donuts {
private Boolean[][] donuts;
Game game;
GameScreen gameScreen;
public int donutCounter;
private Rectangle tmpRect;
private int tmpX, tmpY;
public Donuts(Game g, GameScreen gs)
{
	game = g;
	gameScreen = gs;
	donuts = new Boolean[31][19];
	donutCounter = 0;
	tmpRect = new Rectangle(0,0,Tile.Width/2,Tile.Height/2);
	// Required: a new Boolean array holds nulls, and unboxing a null in Update or paint would
	// throw NullPointerException.
	clear();
}
public boolean allGone()
{
	return donutCounter <= 0;
}
/**
 * The eat sound plays only while donuts remain, so the last donut is silent here.
 */
private void removeDonut(int x, int y)
{
	donuts[x][y] = false;
	donutCounter--;
	if(!allGone())
		Assets.donutEatSound3.play(game.getSoundVolume());
}
public void add(int x, int y)
{
	donuts[x][y] = true;
	donutCounter++;
}
public void clear()
{
	for(int i = 0; i < donuts.length;i++)
		for(int j = 0; j < donuts[0].length;j++)
		{donuts[i][j] = false;}		
	donutCounter = 0;
}
/**
 * The player's centre must lie inside the 31x19 grid, or indexing throws
 * ArrayIndexOutOfBoundsException. A centre at (100, 50) with 41-pixel tiles selects cell (2, 1).
 */
public void Update(Rectangle playerRect)
{
	tmpX = (playerRect.x + playerRect.width/2)/Tile.Width;
	tmpY = (playerRect.y + playerRect.height/2)/Tile.Height;
	if(donuts[tmpX][tmpY])
		{
			// The donut is a half-tile square inset by a quarter tile. With a tile 41 wide, it is
			// 20x20 at offset 10. The player's rectangle must fully contain it to eat it.
			tmpRect.x = (tmpX * Tile.Width) + (Tile.Width/4);
			tmpRect.y = (tmpY * Tile.Height) + (Tile.Height/4);
		if(playerRect.Contains(tmpRect))
		{
			gameScreen.score += 12;
			gameScreen.speedSeter.donutSlow();
			removeDonut(tmpX,tmpY);
		}}
}
public void paint(Graphics g)
{
	for(int i = 0; i < donuts.length;i++)
	{
		for(int j = 0; j < donuts[0].length;j++)
		{
			if(donuts[i][j])
				{
				tmpRect.x = (Tile.Width * i) + (Tile.Width/4) + game.getDrawXmod();
				tmpRect.y = (Tile.Height* j) + (Tile.Height/4);
				g.drawImage(Assets.donut,tmpRect);
				}
		}
		
	}
}
}
