package com.valderix.framework;

import java.util.List;

/**
 * Touch input in frame buffer pixels.
 */
public interface Input {

	/**
	 * type 0 is a touch down, 1 a touch up and 2 a drag.
	 */
	public static class TouchEvent {
		public int type;
		public int x, y;
	}

	/**
	 * The events since the last call, oldest first.
	 */
	public List<TouchEvent> getTouchEvents();
}
