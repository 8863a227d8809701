/*
 * Loaded image exposing its pixel size, pixel format and disposal.
 */
package com.valderix.framework;

public interface Image {
	
	public int getWidth();
	
	public int getHeight();
	
	public Graphics.ImageFormat getFormat();
	
	public void dispose();
	
}
