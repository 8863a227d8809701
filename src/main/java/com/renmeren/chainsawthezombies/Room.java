/*
 * Room holds a grid of tiles indexed [column][row], draws it with a horizontal scroll offset,
 * applies one colour matrix to every tile and loads wall and floor images into the shared Assets
 * fields. The grid must be assigned before setTilesColor, paint or setTiles(Game) run.
 */
package com.renmeren.chainsawthezombies;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Graphics.ImageFormat;

public class Room {

	public Tile[][] tiles;
	public Bitmap levelBitmap;
	/**
	 * Only a starting value, because paint replaces this rectangle on each call.
	 */
	private Rectangle destRect = new Rectangle(0, 0, Tile.Width, Tile.Height);
	/**
	 * Passed unchanged to every tile's paint call.
	 */
	public int color = Color.rgb(0, 0, 0);

	/**
	 * Width and Height are kept apart from the array's size: setTiles(Game) loops over these,
	 * while paint and setTilesColor use the array's own lengths.
	 */
	public int Width = 0;
	public int Height = 0;

	public int getWidth() {
		return Width;
	}

	public void setWidth(int width) {
		Width = width;
	}

	public void setTilesColor(float[] matrixIn) {
		for (int i = 0; i < tiles.length; i++) {
			// The row count comes from the first column, so every column is taken to be as long as
			// column 0.
			for (int j = 0; j < tiles[0].length; j++) {
				tiles[i][j].setMatrix(matrixIn);
			}
		}

	}

	public int getHeight() {
		return Height;
	}

	public void setHeight(int height) {
		Height = height;
	}

	public void setTiles(Tile[][] tiles) {
		this.tiles = tiles;
	}

	public Tile[][] getTiles() {
		return tiles;
	}

	/**
	 * x is the column and y the row; an index outside the grid throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getTileTextureNameAt(int x, int y) {
		return tiles[x][y].textureName;
	}

	public String getTileTypeNameAt(int x, int y) {
		return tiles[x][y].tileType.toString();
	}

	public void Update(Game game) {
	}

	public void paint(Game game, Graphics g) {
		// One rectangle is changed in place for every tile, so a tile that keeps this reference
		// will see it move.
		destRect = new Rectangle(0, 0, Tile.Width, Tile.Height);
		for (int i = 0; i < tiles.length; i++) {
			// Only x is shifted: with i = 2 and a draw offset of -10, the column is drawn at 2 *
			// Tile.Width - 10.
			destRect.x = Tile.Width * i + game.getDrawXmod();
			for (int j = 0; j < tiles[0].length; j++) {
				destRect.y = Tile.Height * j;
				tiles[i][j].paint(destRect, color, g, game);
			}
		}
	}

	/**
	 * Each call overwrites the static Assets images, all loaded as ARGB4444.
	 */
	public void loadRoomArt(Graphics graphics) {
		Assets.empty = graphics
				.newImage("passable/empty.png", ImageFormat.ARGB4444);
		Assets.black = graphics.newImage("impassable/black.png",
				ImageFormat.ARGB4444);

		Assets.fourWayIntersection = graphics.newImage(
				"impassable/fourWayIntersection.png", ImageFormat.ARGB4444);

		Assets.ninteyDegreeWallLeftDown = graphics.newImage(
				"impassable/ninteyDegreeWallLeftDown.png", ImageFormat.ARGB4444);
		Assets.ninteyDegreeWallLeftUp = graphics.newImage(
				"impassable/ninteyDegreeWallLeftUp.png", ImageFormat.ARGB4444);
		Assets.ninteyDegreeWallRightDown = graphics.newImage(
				"impassable/ninteyDegreeWallRightDown.png",
				ImageFormat.ARGB4444);
		Assets.ninteyDegreeWallRightUp = graphics.newImage(
				"impassable/ninteyDegreeWallRightUp.png", ImageFormat.ARGB4444);

		Assets.straightHorinztolEndLeft = graphics.newImage(
				"impassable/straightHorinztolEndLeft.png", ImageFormat.ARGB4444);
		Assets.straightHorinztolEndRight = graphics.newImage(
				"impassable/straightHorinztolEndRight.png", ImageFormat.ARGB4444);
		Assets.straightVerticalEndDown = graphics.newImage(
				"impassable/straightVerticalEndDown.png", ImageFormat.ARGB4444);
		Assets.straightVerticalEndUp = graphics.newImage(
				"impassable/straightVerticalEndUp.png", ImageFormat.ARGB4444);

		Assets.straightWallHoirzontal = graphics.newImage(
				"impassable/straightWallHoirzontal.png", ImageFormat.ARGB4444);
		Assets.straightWallVertical = graphics.newImage(
				"impassable/straightWallVertical.png", ImageFormat.ARGB4444);

		Assets.threeWayDownLeftRight = graphics.newImage(
				"impassable/threeWayDownLeftRight.png", ImageFormat.ARGB4444);
		Assets.threeWayLeftUpDown = graphics.newImage(
				"impassable/threeWayLeftUpDown.png", ImageFormat.ARGB4444);
		Assets.threeWayRightUpDown = graphics.newImage(
				"impassable/threeWayRightUpDown.png", ImageFormat.ARGB4444);
		Assets.threeWayUpLeftRight = graphics.newImage(
				"impassable/threeWayUpLeftRight.png", ImageFormat.ARGB4444);

	}

	public void setTiles(Game game) {
		// Loops use Width and Height, so these must not exceed the grid's size.
		for (int i = 0; i < Width; i++) {
			for (int j = 0; j < Height; j++) {
				tiles[i][j].set(game);
			}
		}
	}

}
