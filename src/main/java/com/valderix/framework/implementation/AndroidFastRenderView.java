package com.valderix.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The frame loop: on its own thread it updates and paints the current screen, then draws the frame
 * buffer scaled onto the surface, at most getFPS() frames a second. deltaTime is in milliseconds.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {

	AndroidGame game;
	Bitmap frameBuffer;
	Thread renderThread = null;
	SurfaceHolder holder;
	volatile boolean running = false;

	public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
		this.holder = getHolder();
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	public void run() {
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			// Waits out the rest of the frame first, so even the first deltaTime is a whole frame.
			long sleepTime = 1000 / game.getFPS() - (System.nanoTime() - startTime) / 1000000;
			if (sleepTime > 0) {
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
				}
			}
			float deltaTime = (System.nanoTime() - startTime) / 1000000.0f;
			startTime = System.nanoTime();

			game.getCurrentScreen().update(deltaTime);
			game.getCurrentScreen().paint();

			// Without a surface there is no canvas, and the frame stays in the frame buffer.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				canvas.getClipBounds(dstRect);
				canvas.drawBitmap(frameBuffer, null, dstRect, null);
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	public void pause() {
		running = false;
		while (true) {
			try {
				renderThread.join();
				break;
			} catch (InterruptedException e) {
			}
		}
	}
}
