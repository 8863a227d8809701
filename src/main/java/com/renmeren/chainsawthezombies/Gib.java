/*
 * Animates and draws one flying body-part or blood sprite. Activate copies a start rectangle and
 * picks a random launch velocity. Update then moves it in fixed time steps under a constant
 * downward pull until its lifetime runs out, and Draw chooses the image by type. Update and Draw
 * do nothing while active is false, so a gib has no effect until Activate has been called. Gibs
 * keeps a fixed array of these objects and reuses them.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Vector2;

public class Gib {

    /**
     * Each value selects one Assets image in Draw.
     */
    public enum GibType {blood, t1A, t1B, t2A, t2B, arm, head, decapedTorso, decapWarmTorso, middleGib, middleGib2};
    public GibType type;
    public boolean active;
    boolean drawEffect;
    Rectangle viewPort, gibRect, destRect;
    Vector2 directionVect, tmpVect, origVect;
    /**
     * Lifetime, counted in the same units as the deltaTime passed to Update; the constructor sets
     * the limit to 100000.
     */
    float activeTimer, activeInterval;
    /**
     * tickTimer collects deltaTime, and each full tickInterval (16) runs one movement step, so the
     * distance moved depends on elapsed time rather than on the number of frames.
     */
    float tickTimer, tickInterval;
    float rot, rotMod;
    Game game;

    public Gib(Game g) {
        game = g;
        active = false;
        activeInterval = 100000;
        tickInterval = 16;
        // The viewport is read from the game once, here, and Draw uses it to skip gibs that are
        // off screen.
        viewPort = new Rectangle(0, 0, game.getViewportWidth(), game.getViewportHeight());
        gibRect = new Rectangle(0, 0, 0, 0);
        destRect = new Rectangle(0, 0, 0, 0);
    }

    public void Activate(Rectangle rect, GibType t, boolean effect) {
        type = t;
        drawEffect = effect;
        active = true;
        // Each component is scaled by rand(100) / 100 + 0.2. A roll of 50 gives x = 3 * 0.7 = 2.1
        // pixels per step and y = -7 * 0.7 = -4.9, which points against the pull that Update adds
        // to y.
        directionVect = new Vector2(3.0f * ((float) (game.rand(100) / 100.0f + 0.2)), -7.0f * ((float) (game.rand(100) / 100.0f + 0.2)));
        // When rand(3) returns 1, the gib flies the other way horizontally.
        if (game.rand(3) ==  1)
            directionVect.x = -directionVect.x;
        // The values are copied rather than keeping a reference, so the caller can move or reuse
        // its rectangle without moving the gib.
        gibRect.x = rect.x;
        gibRect.y = rect.y;
        gibRect.width = rect.width;
        gibRect.height = rect.height;
        destRect.width = gibRect.width;
        destRect.height = gibRect.height;
        // This restarts the lifetime. tickTimer is not reset, so a partial step left from an
        // earlier use carries over.
        activeTimer = 0;
    }

    public void Update(float deltaTime) {
        if (active) {
            activeTimer += deltaTime; 
            tickTimer += deltaTime;
            // Once the lifetime is used up, the gib is deactivated and skips movement, which frees
            // its slot for Gibs.findNextInactive.
            if (activeTimer > activeInterval) {
                activeTimer = 0;
                active = false;
                return;
            }
            
            // The loop catches up after a long frame. With tickTimer at 0 and deltaTime 40, it
            // runs two steps and leaves 8.
            while (tickTimer > tickInterval) {
                tickTimer -= tickInterval; 
                // The int cast truncates toward zero, so a velocity of -4.9 moves 4 pixels, and
                // any value between -1 and 1 moves nothing.
                gibRect.x += (int) directionVect.x;
                gibRect.y += (int) directionVect.y;
                // Gravity adds 0.3 per step. Starting from -4.9, y turns positive after 17 steps
                // (-4.9 + 17 * 0.3 = 0.2).
                directionVect.y += 0.3f;
            }
        }
        
    }

    public void Draw(Graphics g) {
        if (active) {
            // destRect got its size in Activate, so only its position is refreshed here.
            destRect.x = gibRect.x;
            destRect.y = gibRect.y;
            // A gib that leaves the viewport is not drawn but stays active until its lifetime
            // ends.
            if (viewPort.Contains(destRect)) {
                switch (type) {
                    case blood:
                        // Every case follows the same pattern: drawEffect true draws the image as
                        // is, and false draws it mirrored.
                        if (drawEffect) {
                            g.drawImage(Assets.bloodGib, destRect);
                        } else {
                            g.drawMirrored(Assets.bloodGib, destRect);
                        }
                        break;
                    case t1A:
                        if (drawEffect) {
                            g.drawImage(Assets.torso1GibA, destRect);
                        } else {
                            g.drawMirrored(Assets.torso1GibA, destRect);
                        }
                        break;
                    case t1B:
                        if (drawEffect) {
                            g.drawImage(Assets.torso1GibB, destRect);
                        } else {
                            g.drawMirrored(Assets.torso1GibB, destRect);
                        }
                        break;
                    case t2A:
                        if (drawEffect) {
                            g.drawImage(Assets.torso2A, destRect);
                        } else {
                            g.drawMirrored(Assets.torso2A, destRect);
                        }
                        break;
                    case t2B:
                        if (drawEffect) {
                            g.drawImage(Assets.torso2B, destRect);
                        } else {
                            g.drawMirrored(Assets.torso2B, destRect);
                        }
                        break;
                    case arm:
                        if (drawEffect) {
                            g.drawImage(Assets.armGib, destRect);
                        } else {
                            g.drawMirrored(Assets.armGib, destRect);
                        }
                        break;
                    case head:
                        if (drawEffect) {
                            g.drawImage(Assets.headGib, destRect);
                        } else {
                            g.drawMirrored(Assets.headGib, destRect);
                        }
                        break;
                    case decapedTorso:
                        if (drawEffect) {
                            g.drawImage(Assets.decapedGib, destRect);
                        } else {
                            g.drawMirrored(Assets.decapedGib, destRect);
                        }
                        break;
                    case decapWarmTorso:
                        if (drawEffect) {
                            g.drawImage(Assets.decapWarmGib, destRect);
                        } else {
                            g.drawMirrored(Assets.decapWarmGib, destRect);
                        }
                        break;
                    case middleGib:
                        if (drawEffect) {
                            g.drawImage(Assets.middleGibA, destRect);
                        } else {
                            g.drawMirrored(Assets.middleGibA, destRect);
                        }
                        break;
                    case middleGib2:
                        if (drawEffect) {
                            g.drawImage(Assets.middleGibB, destRect);
                        } else {
                            g.drawMirrored(Assets.middleGibB, destRect);
                        }
                        break;
                }
            }
        }
    }

}
