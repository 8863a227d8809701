/*
 * Wraps a Bitmap for the Image interface and reads the width and height from the bitmap on each
 * call.
 */
package com.valderix.framework.implementation;

import android.graphics.Bitmap;

import com.valderix.framework.Graphics.ImageFormat;
import com.valderix.framework.Image;

/**
 * A decoded Bitmap and the format it was decoded to.
 */
public class AndroidImage implements Image {

	Bitmap bitmap;
	ImageFormat format;

	public AndroidImage(Bitmap bitmap, ImageFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public ImageFormat getFormat() {
		return format;
	}

	public void dispose() {
		// A recycled bitmap must not be drawn again, so dispose has to be the last call.
		bitmap.recycle();
	}
}
