/*
 * Keeps the chainsaw pickups as a plain array of hit rectangles. Update gives the player the first
 * pickup they overlap, calling sawOn and removing it, so at most one pickup goes per call. paint
 * draws each pickup enlarged and centred, shifted by the game's horizontal draw offset.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;

public class ChainSaws {
private Rectangle[] chainSaws;
private Rectangle myDrawRect;
Game game;
private int drawXdif;
private int drawYdif;
public ChainSaws(Game gamein)
{
	game = gamein;
	chainSaws = new Rectangle[0];
	// The pickup is drawn at 1.42x tile size, centred on its hit rectangle. With a tile 41 wide,
	// the draw width is 58 and the offset is (58-41)/2 = 8.
	myDrawRect = new Rectangle(0,0,(int)(Tile.Width * 1.42f),(int)(Tile.Height * 1.42f));
}
/**
 * Copies every entry except index into an array one shorter. It returns true when it removed the
 * last remaining pickup. It is called only from Update's loop, so the array holds at least one
 * entry.
 */
private boolean remove(int index)
{
	if(chainSaws.length != 1)
	{
		Rectangle[] newRects = new Rectangle[chainSaws.length-1];
		for(int i = 0; i < index;i++)
		{
			newRects[i] = chainSaws[i];
		}
		for(int i = index; i < newRects.length;i++)
		{
			newRects[i] = chainSaws[i+1];
		}
		chainSaws = newRects;
		return false;
	}
	chainSaws = new Rectangle[0];
	return true;
}
/**
 * Grows the array by one and puts the new rectangle at the end, copying all existing entries each
 * time.
 */
public void add(Rectangle chainSawRectangle)
{
	Rectangle[] newRects = new Rectangle[chainSaws.length+1];
	for(int i = 0; i < chainSaws.length;i++)
	{
		newRects[i] = chainSaws[i];
	}
	newRects[newRects.length-1] = chainSawRectangle;
	chainSaws = newRects;
}
public void clear()
{
	chainSaws = new Rectangle[0];
}
/**
 * Returns false whether or not a pickup was taken. It stops right after one removal, so the
 * shrunken array is never iterated again.
 */
public boolean Update(Player p)
{
	for(int i =0; i< chainSaws.length;i++)
	{
		if(p.myRect.Intersects(chainSaws[i]))
			{
			p.sawOn();
			remove(i);
			return false;
			}
	}
	
	return false;
}
public void paint(Graphics g)
{
	for(int i =0; i < chainSaws.length;i++)
	{
		drawXdif = (myDrawRect.width - chainSaws[i].width)/2;
		drawYdif = (myDrawRect.height - chainSaws[i].height)/2;
		myDrawRect.x = chainSaws[i].x - drawXdif + game.getDrawXmod();
		myDrawRect.y = chainSaws[i].y - drawYdif;
		g.drawImage(Assets.chainsaw, myDrawRect);
	}
}
}
