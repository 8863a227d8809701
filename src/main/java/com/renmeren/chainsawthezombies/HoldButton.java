package com.renmeren.chainsawthezombies;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Input;
import com.valderix.framework.Vector2;

public class HoldButton {

    /**
     * Button Object to be used for the GUI that fires repeatedly while held.
     * 
     * To use, move it with changeRectangle()
     * draw the button in draw() by using draw(Graphics g)
     * Set the display text by setting this.displayText
     * Set the display position by setting this.textDP
     * Check if the button has been pressed by passing the touch event to update()
     * 
     */

    Game game;
    public Rectangle myRect, testRect;
    public int size;
    public String displayText;
    public boolean held;
    public int holdCount, holdMax;
    Vector2 textDP;
    private Paint hPaint;

    public HoldButton(Game game, Rectangle rect, String text, Vector2 textPos,
            int textSize) {

        this.game = game;
        // Keeps a reference, not a copy, so later changes to rect move the button.
        this.myRect = rect;
        this.displayText = text;
        this.textDP = textPos;
        this.testRect = new Rectangle(1, 1, 1, 1);
        this.size = textSize;
        this.held = false;

        float nonSelectedColorMatrix[] = { 0, 0, 0, 0, 158, 0, 0, 0, 0, 158,
                0, 0, 0, 0, 158, 1, 1, 1, 1, 0 };

        this.hPaint = new Paint();
        this.hPaint.setColorFilter(new ColorMatrixColorFilter(
                nonSelectedColorMatrix));

        holdCount = 0;
        holdMax = 125;
    }

    public void changeRectangle(Rectangle nuRect) {
        this.myRect = nuRect;
    }

    /**
     * Returns true on the first touch inside the button, then again each time holdMax of
     * accumulated time passes while held. Type 1 events, or a touch outside, reset the hold.
     */
    public boolean update(Input.TouchEvent e, int time) {
        boolean ret = false;

        if (e.type == 1) {
            held = false;
            holdCount = 0;
        } else {
            testRect.x = e.x;
            testRect.y = e.y;

            if (testRect.Intersects(myRect)) {
                if (held) {
                    // For example, with time 16 and holdMax 125, it fires on the 8th held call (8
                    // * 16 = 128) and restarts counting from 0.
                    holdCount += time;

                    if (holdCount >= holdMax) {
                        holdCount = 0;
                        ret = true;
                    }
                } else {
                    held = true;
                    ret = true;
                }

            } else {
                held = false;
                holdCount = 0;
            }
        }

        return (ret);

    }

    public void draw(Graphics g) {
        // The highlight is drawn first so the box image lies on top of it.
        if (held) {
            g.drawImage(Assets.white, myRect, hPaint);
        }

        g.drawImage(Assets.box, myRect);
        g.drawString(displayText, textDP, size);
    }

}
