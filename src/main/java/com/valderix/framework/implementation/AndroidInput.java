/*
 * Lets the game poll touches that arrived on the view, already scaled to frame buffer pixels.
 */
package com.valderix.framework.implementation;

import android.view.View;

import com.valderix.framework.Input;

import java.util.List;

/**
 * Input over a MultiTouchHandler on the game's view.
 */
public class AndroidInput implements Input {

	TouchHandler touchHandler;

	public AndroidInput(View view, float scaleX, float scaleY) {
		// Building the handler sets it as the view's touch listener, replacing any earlier
		// listener.
		touchHandler = new MultiTouchHandler(view, scaleX, scaleY);
	}

	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}
}
