/*
 * Touch listener contract exposing per-pointer down state, coordinates and the queued touch
 * events.
 */
package com.valderix.framework.implementation;

import android.view.View;

import com.valderix.framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {
	
	boolean isTouchDown(int pointer);
	
	int getTouchX(int pointer);
	
	int getTouchY(int pointer);
	
	List<Input.TouchEvent> getTouchEvents();

}
