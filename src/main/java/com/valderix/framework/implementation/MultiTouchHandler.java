package com.valderix.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.valderix.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers the view's touches as TouchEvents, scaled from view pixels to frame buffer pixels, until
 * the game asks for them. The UI thread writes and the game thread reads, so both synchronize.
 */
public class MultiTouchHandler implements TouchHandler {

	private static final int MAX_TOUCHPOINTS = 10;

	boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
	int[] touchX = new int[MAX_TOUCHPOINTS];
	int[] touchY = new int[MAX_TOUCHPOINTS];
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	float scaleX;
	float scaleY;

	public MultiTouchHandler(View view, float scaleX, float scaleY) {
		view.setOnTouchListener(this);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int action = event.getActionMasked();
			int pointerIndex = event.getActionIndex();

			// type 0 down, 1 up, 2 dragged
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				addEvent(event, pointerIndex, 0, true);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				addEvent(event, pointerIndex, 1, false);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++)
					addEvent(event, i, 2, true);
				break;
			}
			return true;
		}
	}

	private void addEvent(MotionEvent event, int pointerIndex, int type, boolean touched) {
		int pointerId = event.getPointerId(pointerIndex);
		if (pointerId >= MAX_TOUCHPOINTS)
			return;
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		touchEvent.x = touchX[pointerId] = (int) (event.getX(pointerIndex) * scaleX);
		touchEvent.y = touchY[pointerId] = (int) (event.getY(pointerIndex) * scaleY);
		isTouched[pointerId] = touched;
		touchEventsBuffer.add(touchEvent);
	}

	public boolean isTouchDown(int pointer) {
		synchronized (this) {
			return isTouched[pointer];
		}
	}

	public int getTouchX(int pointer) {
		synchronized (this) {
			return touchX[pointer];
		}
	}

	public int getTouchY(int pointer) {
		synchronized (this) {
			return touchY[pointer];
		}
	}

	/**
	 * Hands out the buffered events in a new list, so a caller may go on reading it.
	 */
	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
			touchEventsBuffer.clear();
			return touchEvents;
		}
	}
}
