package com.renmeren.chainsawthezombies;

/*
 * 
 * This class creates a simple rectangle collision class
 * 
 * 
 */

public class Rectangle {

	// instance variables for rectangle
	public int height;
	public int width;
	public int y;
	public int x;
	
	public Rectangle()
	{
		height = 0;
		width = 0;
		y = 0;
		x = 0;
	}
	
	/**
	 * x and y are the corner with the smallest coordinates; width and height extend in the
	 * positive direction from it.
	 */
	public Rectangle(int X, int Y, int WIDTH, int HEIGHT)
	{
		x = X;
		y = Y;
		width = WIDTH;
		height = HEIGHT;
	}

	// Returns true if Rectangle is in collision with any part of this Rectangle
	public boolean Intersects(Rectangle rect)
	{
		if (// check if any corner of the other Rectangle lies inside this Rectangle
				((rect.x >= x) && (rect.x <= x + width)
						&& (rect.y >= y) && (rect.y <= y + height)) ||
				((rect.x + rect.width >= x) && (rect.x + rect.width <= x + width)
						&& (rect.y >= y) && (rect.y <= y + height)) ||
				((rect.x >= x) && (rect.x <= x + width)
						&& (rect.y + rect.height >= y) && (rect.y + rect.height <= y + height)) ||
				((rect.x + rect.width >= x) && (rect.x + rect.width <= x + width)
						&& (rect.y + rect.height >= y) && (rect.y + rect.height <= y + height)) ||

				// check if any corner of this Rectangle lies inside the other Rectangle
				(x >= rect.x && x <= rect.x + rect.width && y >= rect.y && y <= rect.y
						+ rect.height) ||
				(x + width >= rect.x && x + width < rect.x + rect.width && y >= rect.y && y <= rect.y
						+ rect.height) ||
				(x >= rect.x && x <= rect.x + rect.width && y + height >= rect.y
						&& y + height <= rect.y + rect.height) ||
				(x + width >= rect.x && x + width <= rect.x + rect.width && y + height >= rect.y
						&& y + height <= rect.y + rect.height) ||

				// check if the Rectangles cross, so that neither holds a corner of the other
				(rect.x >= x && rect.x + rect.width <= x + width && y >= rect.y
						&& y + height <= rect.y + rect.height) ||
				(x >= rect.x && x + width <= rect.x + rect.width && rect.y >= y
						&& rect.y + rect.height <= y + height)){
			return true;
		} else return false;
	}
	
	/**
	 * True when rect lies wholly inside this rectangle, borders included, so every rectangle
	 * contains itself.
	 */
	public boolean Contains(Rectangle rect)
	{
		if (x <= rect.x && y <= rect.y
				&& x + width >= rect.x + rect.width
				&& y + height >= rect.y + rect.height)
			return true;
		
		return false;
	}
}
