/*
 * Keeps a fixed pool of 48 Gib objects and updates or draws every one of them on each call.
 * startGib activates a free slot, or overwrites a random live gib when none is free.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;

public class Gibs {

    private Gib [] gibs;
    private static int gibMax = 48;
    private Game game;

    public Gibs(Game g) {
        game = g;
        gibs = new Gib[gibMax];
        for (int i = 0; i < gibMax; i++) {
            gibs [i] = new Gib (game);
        }
    }

    /**
     * Replaces every gib with a new inactive instance instead of resetting the existing ones.
     */
    public void clear() {
        gibs = new Gib[gibMax];
        for (int i = 0; i < gibMax; i++) {
            gibs [i] = new Gib (game);
        }
    }

    /**
     * Linear scan for the first inactive gib. When all 48 are busy, a random index is returned and
     * that live gib is restarted.
     */
    private int findNextInactive () {
        int i;
        for (i = 0; i < gibMax; i++)
            if (!gibs[i].active)
                return i;

        i = game.rand(gibMax);

        return i;
    }

    public void startGib(Rectangle baseRect, Gib.GibType t, boolean effect) {
        gibs[findNextInactive()].Activate(baseRect, t, effect);
    }

    public void update(float deltaTime) {
        for (int i = 0; i < gibs.length; i++) {
            gibs[i].Update(deltaTime);
        }
    }

    public void Draw(Graphics g) {
        for (int i = 0; i < gibs.length; i++) {
            gibs[i].Draw(g);
        }
    }
}
