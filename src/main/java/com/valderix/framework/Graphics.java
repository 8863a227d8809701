/*
 * Drawing contract for the game: clearing, lines, filled rectangles, text, and images placed by
 * point, float rectangle or Rectangle. Images can be cropped, mirrored or flipped. The contract
 * also covers image loading and surface size, plus a second level canvas with methods to capture
 * it and draw the captured bitmap back.
 */
package com.valderix.framework;

import android.graphics.Paint;
import android.graphics.RectF;

import com.renmeren.chainsawthezombies.Rectangle;

public interface Graphics {

	/**
	 * Pixel formats for images; newImage takes one as a request and Image.getFormat reports the
	 * one actually used.
	 */
	public static enum ImageFormat {
		ARGB8888, ARGB4444, RGB565
	}

	public void clearScreen();

	public void drawLine(int x, int y, int x2, int y2, int color);

	public void drawRect(int x, int y, int width, int height, int color);

	public void drawARGB(int a, int r, int g, int b);

	public void drawString(String text, int x, int y, Paint paint);
	
	public void drawString(String text, Vector2 pos, int fontSize);
	
	public void drawString(String text, Vector2 pos, int fontSize, Paint paint);

	public void drawImage(Image image, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight);

	public void drawImage(Image image, int x, int y);
	
	public void drawImage(Image image, RectF dstFloat);
	
	public void drawImage(Image image, Rectangle dstRectangle);
	
	public void drawImage(Image image, Rectangle dstRectangle, Paint p);
	
	/**
	 * Draws the image onto the level canvas instead of the main canvas.
	 */
	public void drawImageWithLevelCanvas(Image image, Rectangle dstRectangle, Paint p);
	
	public void setLevelBitmap();
	
	public void drawLevelBitMap();
	
	public void drawImage(Image image, Rectangle dstRectangle, Rectangle srcRectangle);
	
	public void drawMirrored(Image image, Rectangle dstRectangle);
	
	public void drawMirrored(Image image, Rectangle dstRectangle, Rectangle srcRectangle);
	
	public void drawFliped(Image image, Rectangle dstRectangle);
	
	public Image newImage(String filename, ImageFormat format);

	public int getWidth();

	public int getHeight();
}
