/*
 * Answers tile-grid collision and line-of-sight queries against the current room's tiles, which
 * are indexed [column][row]. Pixel coordinates become tile indices by integer division by
 * Tile.Width or Tile.Height. The test and playerTest methods return true when the strip just past
 * one edge holds no Impassable tile. The check methods instead return true when one corner tile is
 * Impassable, and hasSight walks along a single row or column. Intermediate indices are kept in
 * shared fields, so each call overwrites the values left by the previous one.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;

public class GridFunctions {

    /**
     * This class contains functions used to check for collisions with the Grid.
     * This includes Collision Detection with walls and checking if a monster can
     * see the player.
     */
    private Game game;
    private int tmpX, tmpY;
    private int tmpX2;
    private int tYmin, tYmax;
    /**
     * Fraction of a tile trimmed from each end of the edge scanned by the playerTest methods; the
     * constructor sets it to 0.42.
     */
    public float playerCheckP;
    private int constant, target;
    private Rectangle tmpA, tmpB;

    public GridFunctions(Game g) {
        game = g;
        playerCheckP = 0.42f;
        tmpA = new Rectangle(0, 0, 0, 0);
        tmpB = new Rectangle(0, 0, 0, 0);
    }

    /**
     * Returns min when val is below min, max when val is above max, and val otherwise. For
     * example, clamp(-2, 0, 29) is 0 and clamp(35, 0, 29) is 29.
     */
    private int clamp(int val, int min, int max) {
        int ret = min;

        if (val >= min) {
            if (val > max) {
                ret = max;
            } else
                ret = val;
        }

        return ret;
    }

    // Test for collision with wall when going up
    public boolean testUp(Rectangle rect) {
        boolean ret = false;

        // Row one pixel above the top edge. Java division truncates toward zero, so at y = 0 this
        // gives -1 / Height = 0; clamp handles values further out.
        tmpY = (rect.y - 1) / Tile.Height;
        tmpY = clamp(tmpY, 0, game.getCurrentRoom().Height - 1);

        // Columns are taken from one pixel inside each side, so a neighbouring wall does not block
        // upward movement. With 32-pixel tiles, x = 32 and width 32 scan only column 1, whereas
        // the unshrunk right edge (64) would reach column 2.
        tmpX = (rect.x + 1) / Tile.Width;
        tmpX2 = (rect.x + rect.width - 1) / Tile.Width;

        for (int i = tmpX; i <= tmpX2; i++) {
            // The loop index itself is clamped so the array access stays inside the room's
            // columns.
            i = clamp(i, 0, game.getCurrentRoom().Width - 1);
            // The first Impassable tile gives false; the method returns true only when every
            // scanned tile is passable.
            if (game.getCurrentRoom().getTiles()[i][tmpY].getTileType() == Tile.TileType.Impassable)
                return ret;
        }

        return (true);
    }

    // Test for collision with wall when going down
    public boolean testDown(Rectangle rect) {
        boolean ret = false;

        // Row one pixel below the bottom edge.
        tmpY = (rect.y + rect.height + 1) / Tile.Height;
        tmpY = clamp(tmpY, 0, game.getCurrentRoom().Height - 1);

        tmpX = (rect.x + 1) / Tile.Width;
        tmpX2 = (rect.x + rect.width - 1) / Tile.Width;

        for (int i = tmpX; i <= tmpX2; i++) {
            i = clamp(i, 0, game.getCurrentRoom().Width - 1);
            if (game.getCurrentRoom().getTiles()[i][tmpY].getTileType() == Tile.TileType.Impassable)
                return ret;
        }

        return (true);
    }

    // Test for collision with wall when going left
    public boolean testLeft(Rectangle rect) {
        boolean ret = false;

        // Column one pixel left of the left edge; the rows are inset by one pixel, the same way
        // testUp insets its columns.
        tmpX = (rect.x - 1) / Tile.Width;

        tYmin = (rect.y + 1) / Tile.Height;
        tYmax = (rect.y + rect.height - 1) / Tile.Height;

        tmpX = clamp(tmpX, 0, game.getCurrentRoom().Width - 1);
        if (tmpX2 > 31 || tmpX < 0)
            return ret;

        for (int i = tYmin; i <= tYmax; i++) {
            i = clamp(i, 0, game.getCurrentRoom().Height - 1);

            if (game.getCurrentRoom().getTiles()[tmpX][i].getTileType() == Tile.TileType.Impassable)
                return ret;
        }

        return (true);
    }

    // Test for collision with wall when going right
    public boolean testRight(Rectangle rect) {
        boolean ret = false;

        // Column one pixel right of the right edge.
        tmpX = (rect.x + rect.width + 1) / Tile.Width;

        tYmin = (rect.y + 1) / Tile.Height;
        tYmax = (rect.y + rect.height - 1) / Tile.Height;

        tmpX = clamp(tmpX, 0, game.getCurrentRoom().Width - 1);
        if (tmpX2 > 31 || tmpX < 0)
            return ret;

        for (int i = tYmin; i <= tYmax; i++) {
            i = clamp(i, 0, game.getCurrentRoom().Height - 1);

            if (game.getCurrentRoom().getTiles()[tmpX][i].getTileType() == Tile.TileType.Impassable)
                return ret;
        }

        return (true);
    }

    // Test for player collision with wall when going up
    public boolean playerTestUp(Rectangle rect) {
        boolean ret = false;

        tmpY = (rect.y - 1) / Tile.Height;
        tmpY = clamp(tmpY, 0, game.getCurrentRoom().Height - 1);

        // Both ends are inset by (int)(Tile.Width * playerCheckP). With 32-pixel tiles that is 13
        // pixels, so a 32-wide player at x = 40 scans only column 1 (pixels 53 to 59). The player
        // can therefore overlap a neighbouring column by up to 13 pixels and still pass.
        tmpX = (rect.x + (int) (Tile.Width * playerCheckP)) / Tile.Width;
        tmpX2 = (rect.x + rect.width - (int) (Tile.Width * playerCheckP))
                / Tile.Width;

        for (int i = tmpX; i <= tmpX2; i++) {
            i = clamp(i, 0, game.getCurrentRoom().Width - 1);
            if (game.getCurrentRoom().getTiles()[i][tmpY].getTileType() == Tile.TileType.Impassable)
                return ret;
        }

        return (true);
    }

    // Test for player collision with wall when going down
    public boolean playerTestDown(Rectangle rect) {
        boolean ret = false;

        // Same inset as playerTestUp, applied to the row below the bottom edge.
        tmpY = (rect.y + rect.height + 1) / Tile.Height;
        tmpY = clamp(tmpY, 0, game.getCurrentRoom().Height - 1);

        tmpX = (rect.x + (int) (Tile.Width * playerCheckP)) / Tile.Width;
        tmpX2 = (rect.x + rect.width - (int) (Tile.Width * playerCheckP))
                / Tile.Width;

        for (int i = tmpX; i <= tmpX2; i++) {
            i = clamp(i, 0, game.getCurrentRoom().Width - 1);
            if (game.getCurrentRoom().getTiles()[i][tmpY].getTileType() == Tile.TileType.Impassable)
                return ret;
        }

        return (true);
    }

    // Test for player collision with wall when going left
    public boolean playerTestLeft(Rectangle rect) {
        boolean ret = false;

        tmpX = (rect.x - 1) / Tile.Width;

        tYmin = (rect.y + (int) (Tile.Height * playerCheckP)) / Tile.Height;
        tYmax = (rect.y + rect.height - (int) (Tile.Height * playerCheckP))
                / Tile.Height;

        // There is no clamping here. A column outside 0 to 30 returns false, the same result as
        // hitting a wall.
        if (tmpX >= 31 || tmpX < 0)
            return ret;

        // A row range reaching 19 or more, or starting below 0, also counts as blocked.
        if (tYmax >= 19 || tYmin < 0)
            return ret;

        for (int i = tYmin; i <= tYmax; i++) {
            if (game.getCurrentRoom().getTiles()[tmpX][i].getTileType() == Tile.TileType.Impassable)
                return ret;
        }

        return (true);
    }

    // Test for player collision with wall when going right
    public boolean playerTestRight(Rectangle rect) {
        boolean ret = false;

        // Column one pixel right of the right edge; the rows are inset as in playerTestLeft.
        tmpX = (rect.x + rect.width + 1) / Tile.Width;

        tYmin = (rect.y + (int) (Tile.Height * playerCheckP)) / Tile.Height;
        tYmax = (rect.y + rect.height - (int) (Tile.Height * playerCheckP))
                / Tile.Height;

        if (tmpX >= 31 || tmpX < 0)
            return ret;

        if (tYmax >= 19 || tYmin < 0)
            return ret;

        for (int i = tYmin; i <= tYmax; i++) {
            if (game.getCurrentRoom().getTiles()[tmpX][i].getTileType() == Tile.TileType.Impassable)
                return ret;
        }

        return (true);
    }

    /**
     * The check methods use the opposite sense: true means the corner pixel, one pixel inside the
     * rectangle, lies on an Impassable tile. Indices out of range give false, so they are treated
     * as open.
     */
    public boolean checkTopLeft(Rectangle rect) {
        tmpX = (rect.x + 1) / Tile.Width;
        tmpY = (rect.y + 1) / Tile.Height;

        if (tmpX >= 31 || tmpX < 0)
            return false;
        if (tmpY >= 19 || tmpY < 0)
            return false;

        if (game.getCurrentRoom().getTiles()[tmpX][tmpY].getTileType() == Tile.TileType.Impassable)
            return true;

        return false;
    }

    public boolean checkTopRight(Rectangle rect) {
        // The right corner uses x + width - 1, the last pixel column inside the rectangle.
        tmpX = (rect.x + (rect.width - 1)) / Tile.Width;
        tmpY = (rect.y + 1) / Tile.Height;

        if (tmpX >= 31 || tmpX < 0)
            return false;
        if (tmpY >= 19 || tmpY < 0)
            return false;

        if (game.getCurrentRoom().getTiles()[tmpX][tmpY].getTileType() == Tile.TileType.Impassable)
            return true;

        return false;
    }

    public boolean checkBotLeft(Rectangle rect) {
        tmpX = (rect.x + 1) / Tile.Width;
        // The bottom corner uses y + height - 1, the last pixel row inside the rectangle.
        tmpY = (rect.y + (rect.height - 1)) / Tile.Height;

        if (tmpX >= 31 || tmpX < 0)
            return false;
        if (tmpY >= 19 || tmpY < 0)
            return false;

        if (game.getCurrentRoom().getTiles()[tmpX][tmpY].getTileType() == Tile.TileType.Impassable)
            return true;

        return false;
    }

    public boolean checkBotRight(Rectangle rect) {
        tmpX = (rect.x + (rect.width - 1)) / Tile.Width;
        tmpY = (rect.y + (rect.height - 1)) / Tile.Height;

        if (tmpX >= 31 || tmpX < 0)
            return false;
        if (tmpY >= 19 || tmpY < 0)
            return false;

        if (game.getCurrentRoom().getTiles()[tmpX][tmpY].getTileType() == Tile.TileType.Impassable)
            return true;

        return false;
    }

    /**
     * Each rectangle is shifted by a third of a tile and shrunk by Tile.Width * 2 / 3, where the
     * multiplication happens before the division. This trims about a third of a tile from each
     * side. With 32-pixel tiles that means x + 10 and width - 21. The scratch rectangles tmpA and
     * tmpB are reused on every call.
     */
    public boolean smallCollisionCheck(Rectangle a, Rectangle b) {
        tmpA.x = a.x + Tile.Width / 3;
        tmpA.y = a.y + Tile.Height / 3;
        tmpA.width = a.width - Tile.Width * 2 / 3;
        tmpA.height = a.height - Tile.Height * 2 / 3;

        tmpB.x = b.x + Tile.Width / 3;
        tmpB.y = b.y + Tile.Height / 3;
        tmpB.width = b.width - Tile.Width * 2 / 3;
        tmpB.height = b.height - Tile.Height * 2 / 3;

        return (tmpA.Intersects(tmpB));
    }

    public boolean hasSight(Rectangle aRect, Rectangle bRect) {
        boolean ret = false;

        // Compares the tile rows of the two rectangle centers. Sight is only possible along a
        // shared row, then along a shared column; any diagonal case returns false.
        if (((aRect.y + aRect.height / 2) / Tile.Height) == (((bRect.y + bRect.height / 2) / Tile.Height))) {
            if (aRect.x < bRect.x) {
                // The target column uses half a tile, not half of bRect's width. The walk starts
                // at a's column and stops before the target, so b's own tile is never tested.
                target = ((bRect.x + Tile.Width / 2) / Tile.Width);
                constant = ((aRect.y + Tile.Height / 2) / Tile.Height);
                for (int i = ((aRect.x + Tile.Width / 2) / Tile.Width); i < target; i++)
                    if (game.getCurrentRoom().tiles[i][constant].getTileType() == Tile.TileType.Impassable) {
                        return (ret);
                    }
            } else {
                // Here b is at or left of a, so the walk runs from b's column up to a's column.
                target = ((aRect.x + Tile.Width / 2) / Tile.Width);
                constant = ((aRect.y + Tile.Height / 2) / Tile.Height);
                for (int i = ((bRect.x + Tile.Width / 2) / Tile.Width); i < target; i++)
                    if (game.getCurrentRoom().tiles[i][constant].getTileType() == Tile.TileType.Impassable) {
                        return (ret);
                    }
            }

            return (true);
        } else if (((aRect.x + aRect.width / 2) / Tile.Width) == (((bRect.x + bRect.width / 2) / Tile.Width))) {
            // Same walk along a shared column: rows run from the upper rectangle toward the lower
            // one, checking tiles[constant][i].
            if (aRect.y < bRect.y) {
                target = ((bRect.y + Tile.Height / 2) / Tile.Height);
                constant = ((aRect.x + Tile.Width / 2) / Tile.Width);
                for (int i = ((aRect.y + Tile.Height / 2) / Tile.Height); i < target; i++) {
                    if (game.getCurrentRoom().tiles[constant][i].getTileType() == Tile.TileType.Impassable) {
                        return (ret);
                    }
                }
            } else {
                target = ((aRect.y + Tile.Height / 2) / Tile.Height);
                constant = ((aRect.x + Tile.Width / 2) / Tile.Width);
                for (int i = ((bRect.y + Tile.Height / 2) / Tile.Height); i < target; i++)
                    if (game.getCurrentRoom().tiles[constant][i].getTileType() == Tile.TileType.Impassable) {
                        return (ret);
                    }
            }
            return (true);
        }
        // The centers share neither a row nor a column, so there is no sight.
        return (ret);
    }

}
