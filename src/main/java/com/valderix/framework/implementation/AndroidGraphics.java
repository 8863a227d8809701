/*
 * Android implementation of Graphics that draws onto a Canvas wrapped around one frame-buffer
 * Bitmap, loading images from assets as AndroidImage objects. Image draws fill the reused srcRect
 * and dstRect fields and then call Canvas.drawBitmap, so draw calls must not overlap across
 * threads. Lines, rectangles and default text share one Paint whose color persists between calls.
 * The level canvas wraps the same frame buffer. setLevelBitmap captures it into levelBitmap, which
 * drawLevelBitMap draws back onto the main canvas.
 */
package com.valderix.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.renmeren.chainsawthezombies.Rectangle;
import com.valderix.framework.Graphics;
import com.valderix.framework.Image;
import com.valderix.framework.Vector2;

import java.io.IOException;
import java.io.InputStream;

public class AndroidGraphics implements Graphics {

	AssetManager assets;

	Bitmap frameBuffer;
	public Canvas canvas;
	Paint paint;
	/**
	 * Scratch rectangles shared by every image draw; each call overwrites the fields it uses
	 * before drawing.
	 */
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();
	Bitmap mirrored;
	Matrix temp1 = new Matrix();
	
	/**
	 * Null until setLevelBitmap runs; drawLevelBitMap dereferences it, so calling that first
	 * throws NullPointerException.
	 */
	public Bitmap levelBitmap;
	public Bitmap levelFrameBuffer;
	public Canvas levelCanvas;
	
	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		
		this.canvas = new Canvas(frameBuffer);
		
		this.levelBitmap = null;
		// The level frame buffer is the same Bitmap as the main frame buffer, so levelCanvas and
		// canvas write into the same pixels.
		this.levelFrameBuffer = frameBuffer;
		this.levelCanvas = new Canvas(levelFrameBuffer);
		
		this.paint = new Paint();
	}

	public Image newImage(String fileName, ImageFormat format) {
		Config config = null;
		// RGB565 and ARGB4444 map directly; ARGB8888 and any other value, including null, fall
		// back to ARGB_8888.
		if (format == ImageFormat.RGB565)
			config = Config.RGB_565;
		else if (format == ImageFormat.ARGB4444)
			config = Config.ARGB_4444;
		else
			config = Config.ARGB_8888;

		Options options = new Options();
		// inPreferredConfig is only a hint to BitmapFactory, which is why the format is re-read
		// from the decoded bitmap below.
		options.inPreferredConfig = config;

		InputStream in = null;
		Bitmap bitmap = null;
		try {
			in = assets.open(fileName);
			// decodeStream returns null instead of throwing on undecodable data, so null becomes
			// the same RuntimeException as an IOException.
			bitmap = BitmapFactory.decodeStream(in, null, options);
			if (bitmap == null)
				throw new RuntimeException("Couldn't load bitmap from asset '"
						+ fileName + "'");
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '"
					+ fileName + "'");
		} finally {
			// The stream is closed on every path; a failure while closing is ignored so it cannot
			// replace the load outcome.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		// The returned format describes the bitmap actually produced; any other config, including
		// null, is reported as ARGB8888.
		if (bitmap.getConfig() == Config.RGB_565)
			format = ImageFormat.RGB565;
		else if (bitmap.getConfig() == Config.ARGB_4444)
			format = ImageFormat.ARGB4444;
		else
			format = ImageFormat.ARGB8888;

		return new AndroidImage(bitmap, format);
	}

	public void clearScreen() {
		// Mode.CLEAR ignores the color argument and sets every frame-buffer pixel to fully
		// transparent.
		canvas.drawColor(0, Mode.CLEAR);
	}

	public void drawLine(int x, int y, int x2, int y2, int color) {
		// The shared paint keeps this color, alpha included, after the call; drawLevelBitMap later
		// draws with that same paint.
		paint.setColor(color);
		canvas.drawLine(x, y, x2, y2, paint);
	}

	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		paint.setStyle(Style.FILL);
		// Right and bottom are x + width - 1 and y + height - 1; for x 10 and width 5 the right
		// edge passed is 14.
		canvas.drawRect(x, y, x + width - 1, y + height - 1, paint);
	}

	public void drawARGB(int a, int r, int g, int b) {
		paint.setStyle(Style.FILL);
		canvas.drawARGB(a, r, g, b);
	}

	public void drawString(String text, int x, int y, Paint paint) {
		canvas.drawText(text, x, y, paint);
	}
	
	public void drawString(String text, Vector2 pos, int fontSize, Paint paint) {
		// Changes the caller's paint, so the new text size stays on that object afterwards.
		paint.setTextSize(fontSize);
		canvas.drawText(text, pos.x, pos.y, paint);
	}
	
	public void drawString(String text, Vector2 pos, int fontSize) {
		// Forces the shared paint to white, replacing any color left by drawLine or drawRect.
		paint.setColor(Color.WHITE);
		paint.setTextSize(fontSize);
		canvas.drawText(text, pos.x, pos.y, paint);
	}

	public void drawImage(Image image, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight) {
		// Copies without scaling. For example, srcX 32, srcY 0, size 16x16 at x 100, y 50 gives
		// source (32,0)-(48,16) and destination (100,50)-(116,66).
		srcRect.left = srcX;
		srcRect.top = srcY;
		srcRect.right = srcX + srcWidth;
		srcRect.bottom = srcY + srcHeight;

		dstRect.left = x;
		dstRect.top = y;
		dstRect.right = x + srcWidth;
		dstRect.bottom = y + srcHeight;

		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
	}

	/**
	 * Draws the whole bitmap at natural size with its top-left corner at x, y.
	 */
	public void drawImage(Image image, int x, int y) {
		canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
	}
	
	public void drawImage(Image image, RectF dstFloat){
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = image.getWidth();
		srcRect.bottom = image.getHeight();
		
		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstFloat, null);
		
	}
	
	/**
	 * Stretches the whole image into dstRectangle.
	 */
	public void drawImage(Image image, Rectangle dstRectangle){
		dstRect.left = dstRectangle.x;
		dstRect.top = dstRectangle.y;
		dstRect.right = dstRectangle.x + dstRectangle.width;
		dstRect.bottom = dstRectangle.y + dstRectangle.height;
		
		// A 64x32 image drawn into a 128x128 Rectangle is scaled 2x horizontally and 4x
		// vertically.
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = image.getWidth();
		srcRect.bottom = image.getHeight();
		
		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
	}
	
	/**
	 * p controls alpha and filtering; a null p draws like the overload without a paint.
	 */
	public void drawImage(Image image, Rectangle dstRectangle, Paint p){
		dstRect.left = dstRectangle.x;
		dstRect.top = dstRectangle.y;
		dstRect.right = dstRectangle.x + dstRectangle.width;
		dstRect.bottom = dstRectangle.y + dstRectangle.height;
		
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = image.getWidth();
		srcRect.bottom = image.getHeight();
		
		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, p);
	}
	
	public void drawImageWithLevelCanvas(Image image, Rectangle dstRectangle, Paint p){
		dstRect.left = dstRectangle.x;
		dstRect.top = dstRectangle.y;
		dstRect.right = dstRectangle.x + dstRectangle.width;
		dstRect.bottom = dstRectangle.y + dstRectangle.height;
		
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = image.getWidth();
		srcRect.bottom = image.getHeight();
		
		// Since levelCanvas wraps the main frame buffer, this lands in the same pixels a
		// main-canvas draw would.
		levelCanvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, p);
	}

	/**
	 * Builds levelBitmap from the current levelFrameBuffer contents, replacing any earlier one;
	 * must precede drawLevelBitMap.
	 */
	public void setLevelBitmap(){
		levelBitmap = Bitmap.createBitmap(levelFrameBuffer);
	}
	
	public void drawLevelBitMap(){
		dstRect.left = 0;
		dstRect.top = 0;
		dstRect.right = levelBitmap.getWidth();
		dstRect.bottom = levelBitmap.getHeight();
		
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = levelBitmap.getWidth();
		srcRect.bottom = levelBitmap.getHeight();
		
		// Uses the shared paint, so an alpha below 255 left by drawLine or drawRect makes this
		// draw translucent.
		canvas.drawBitmap(levelBitmap, srcRect, dstRect, paint);
	}
	
	/**
	 * Crops srcRectangle from the image and scales it into dstRectangle; sizes need not match.
	 */
	public void drawImage(Image image, Rectangle dstRectangle, Rectangle srcRectangle) {
		dstRect.left = dstRectangle.x;
		dstRect.top = dstRectangle.y;
		dstRect.right = dstRectangle.x + dstRectangle.width;
		dstRect.bottom = dstRectangle.y + dstRectangle.height;

		srcRect.left = srcRectangle.x;
		srcRect.top = srcRectangle.y;
		srcRect.right = srcRectangle.x + srcRectangle.width;
		srcRect.bottom = srcRectangle.y + srcRectangle.height;

		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
	}
	
	public void drawMirrored(Image image, Rectangle dstRectangle){
		dstRect.left = dstRectangle.x;
		dstRect.top = dstRectangle.y;
		dstRect.right = dstRectangle.x + dstRectangle.width;
		dstRect.bottom = dstRectangle.y + dstRectangle.height;
		
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = image.getWidth();
		srcRect.bottom = image.getHeight();
		
		// Mirrors about the destination's vertical center: x maps to -x + width +
		// 2·dstRectangle.x. For x 10 and width 20, left edge 10 goes to 30 and right edge 30 to
		// 10.
		temp1.setScale(-1, 1);
		temp1.postTranslate(dstRectangle.width + dstRectangle.x * 2, 0);
		// save and restore confine the mirror matrix to this single drawBitmap, so later draws use
		// the normal transform.
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.concat(temp1);
		
		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
		canvas.restore();
	}
	
	public void drawMirrored(Image image, Rectangle dstRectangle, Rectangle srcRectangle){
		dstRect.left = dstRectangle.x;
		dstRect.top = dstRectangle.y;
		dstRect.right = dstRectangle.x + dstRectangle.width;
		dstRect.bottom = dstRectangle.y + dstRectangle.height;
		
		srcRect.left = srcRectangle.x;
		srcRect.top = srcRectangle.y;
		srcRect.right = srcRectangle.x + srcRectangle.width;
		srcRect.bottom = srcRectangle.y + srcRectangle.height;
		
		temp1.setScale(-1, 1);
		temp1.postTranslate(dstRectangle.width + dstRectangle.x * 2, 0);
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.concat(temp1);
		
		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
		canvas.restore();
	}
	
	public void drawFliped(Image image, Rectangle dstRectangle){
		dstRect.left = dstRectangle.x;
		dstRect.top = dstRectangle.y;
		dstRect.right = dstRectangle.x + dstRectangle.width;
		dstRect.bottom = dstRectangle.y + dstRectangle.height;
		
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = image.getWidth();
		srcRect.bottom = image.getHeight();
		
		// Vertical flip: y maps to -y + height + 2·dstRectangle.y; for y 40 and height 10, top 40
		// goes to 50 and bottom 50 to 40.
		temp1.setScale(1, -1);
		temp1.postTranslate(0, dstRectangle.height + dstRectangle.y * 2);
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.concat(temp1);
		
		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
		canvas.restore();
	}
	
	/**
	 * Not part of Graphics, so it is reachable only through an AndroidGraphics reference.
	 */
	public void drawScaledImage(Image image, int x, int y, int width,
			int height, int srcX, int srcY, int srcWidth, int srcHeight) {
		srcRect.left = srcX;
		srcRect.top = srcY;
		srcRect.right = srcX + srcWidth;
		srcRect.bottom = srcY + srcHeight;

		// Destination size is independent of the source: a 16x16 source with width 32 and height
		// 48 is scaled 2x and 3x.
		dstRect.left = x;
		dstRect.top = y;
		dstRect.right = x + width;
		dstRect.bottom = y + height;

		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
	}

	/**
	 * Sizes come from the frame-buffer bitmap.
	 */
	public int getWidth() {
		return frameBuffer.getWidth();
	}

	public int getHeight() {
		return frameBuffer.getHeight();
	}

}
