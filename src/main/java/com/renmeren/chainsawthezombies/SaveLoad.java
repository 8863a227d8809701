package com.renmeren.chainsawthezombies;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import com.valderix.framework.Game;
import com.valderix.framework.Vector2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Loads level XML into a Room and reads and writes the scores and options XML files in the app's
 * private save directory.
 */
public class SaveLoad {

	Game game;
	AssetManager assets;
	Context context;
	Tile[] tiles;
	Tile[][] tiles2d;
	private static String lineEnder = "LineENDINGstring";

	public SaveLoad(Game gamein, AssetManager assetsin, Context contextin) {

		game = gamein;
		assets = assetsin;
		context = contextin;
	}

	/**
	 * Groups in the flat list are separated by line-ender tiles. The first index counts groups and
	 * the second counts tiles within a group. Room treats the first index as x, so each group is
	 * one column of 19 tiles.
	 */
	public Tile[][] tileArraySetUp(Tile[] tiles) {
		int y = 0;
		int x = 0;
		// These sizes must match createRoom's 31x19. A 20th tile in a group or a 32nd group
		// throws. Short groups leave null cells.
		int tWidth = 31;
		int tHeight = 19;
		Tile[][] tiles2dlocal = new Tile[tWidth][tHeight];

		// a line-ender tile starts the next row
		for (int i = 0; i < tiles.length; i++) {
			// A trailing line-ender only advances y, so it never writes past the last group.
			if (tiles[i].tileType.equals(lineEnder)) {
				y++;
				x = 0;
			} else {
				// Each cell gets a copy, not the parsed Tile itself.
				tiles2dlocal[y][x] = tiles[i].copy();
				x++;
			}
		}
		return tiles2dlocal;

	}

	public void setTilesFromPullParser(String levelName) {
		try {
			XMLPullParserHandler parser = new XMLPullParserHandler(game);
			InputStream in = assets.open("Levels/" + levelName + ".xml");
			tiles = parser.parse(in);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// This runs after the try block even when opening or parsing failed. In that case tiles
		// keeps whatever it held before.
		tiles2d = tileArraySetUp(tiles);
	}

	public void setScoresFromPullParser() {
		try {
			XMLPullParserHandlerScores parser = new XMLPullParserHandlerScores(
					game);

			File mydir = context.getDir("chainsawthezombiessave",
					Context.MODE_PRIVATE);

			File sourceFile = new File(mydir, "scores.xml");
			InputStream in = new FileInputStream(sourceFile);
			parser.parse(in);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	public void setOptionsFromPullParser() {
		try {
			XMLPullParserHandlerOptions parser = new XMLPullParserHandlerOptions(
					game);

			File mydir = context.getDir("chainsawthezombiessave",
					Context.MODE_PRIVATE);

			File sourceFile = new File(mydir, "options.xml");
			InputStream in = new FileInputStream(sourceFile);
			parser.parse(in);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the room and fills the GameScreen's spawn grids, donuts, chainsaws, tunnels and
	 * player start from the tile types. Call ResetLevelVariables first, because this method only
	 * adds to those lists and flags.
	 */
	public Room createRoom(GameScreen gs) {
		int createdWidth = 31;
		int createdHeight = 19;

		Room newroom = new Room();
		newroom.Width = createdWidth;
		newroom.Height = createdHeight;
		// The room shares tiles2d, so replacing cells below also changes tiles2d.
		newroom.tiles = tiles2d;

		// Spawn grids match the room's size. A value of 1 marks a cell that was already Passable
		// when loaded.
		gs.zombies.possibleSpawnPoints = new int[newroom.Width][newroom.Height];
		gs.zombies.updateSpawnPoints = new int[newroom.Width][newroom.Height];
		// One slot per cell: 31*19 = 589.
		gs.zombies.spawnPositions = new Vector2[newroom.Width * newroom.Height];
		for (int i = 0; i < newroom.Width; i++) {
			for (int j = 0; j < newroom.Height; j++) {
				if (newroom.tiles[i][j].tileType
						.equals(Tile.TileType.Passable.toString())) {
					// A donut is added for each tile that is Passable when the level loads.
					gs.donuts.add(i, j);
					gs.zombies.possibleSpawnPoints[i][j] = 1;
					gs.zombies.updateSpawnPoints[i][j] = 1;

				} else if (newroom.tiles[i][j].tileType
						.equals(Tile.TileType.PlayerStart.toString())) {
					gs.player.startRect = new Rectangle(Tile.Width * i,
							Tile.Height * j, Tile.Width, Tile.Height);
					gs.player.myRect = new Rectangle(Tile.Width * i,
							Tile.Height * j, Tile.Width, Tile.Height);
					// Marker tiles are swapped for plain "empty" Passable tiles once their
					// position is recorded. They get no donut or spawn mark.
					newroom.tiles[i][j] = new Tile();
					newroom.tiles[i][j].tileType = Tile.TileType.Passable
							.toString();
					newroom.tiles[i][j].textureName = "empty";
				} else if (newroom.tiles[i][j].tileType
						.equals(Tile.TileType.ChainSaw.toString())) {
					gs.chainSaws.add(new Rectangle(Tile.Width * i,
							Tile.Height * j, Tile.Width, Tile.Height));
					newroom.tiles[i][j] = new Tile();
					newroom.tiles[i][j].tileType = Tile.TileType.Passable
							.toString();
					newroom.tiles[i][j].textureName = "empty";
				} else if (newroom.tiles[i][j].tileType
						.equals(Tile.TileType.TunnelA.toString())) {
					// Only multi-tile tunnel markers count. Each rectangle is three tiles wide,
					// starting at the marker's cell.
					if (newroom.tiles[i][j].isMultiTile()) {
						// Only the first two tunnel A markers are recorded; any more are dropped.
						if (!gs.tunnels.tunnelASet) {
							gs.tunnels.tunnelARect = new Rectangle(Tile.Width
									* i, Tile.Height * j, Tile.Width * 3,
									Tile.Height);
							gs.tunnels.tunnelASet = true;
						} else if (!gs.tunnels.tunnelATwoSet) {
							gs.tunnels.tunnelARectTwo = new Rectangle(
									Tile.Width * i, Tile.Height * j,
									Tile.Width * 3, Tile.Height);
							gs.tunnels.tunnelATwoSet = true;
						}
					}

					newroom.tiles[i][j] = new Tile();
					newroom.tiles[i][j].tileType = Tile.TileType.Passable
							.toString();
					newroom.tiles[i][j].textureName = "empty";
				} else if (newroom.tiles[i][j].tileType
						.equals(Tile.TileType.TunnelB.toString())) {
					if (newroom.tiles[i][j].isMultiTile()) {
						if (!gs.tunnels.tunnelBSet) {
							gs.tunnels.tunnelBRect = new Rectangle(Tile.Width
									* i, Tile.Height * j, Tile.Width * 3,
									Tile.Height);
							gs.tunnels.tunnelBSet = true;
						} else if (!gs.tunnels.tunnelBTwoSet) {
							gs.tunnels.tunnelBRectTwo = new Rectangle(
									Tile.Width * i, Tile.Height * j,
									Tile.Width * 3, Tile.Height);
							gs.tunnels.tunnelBTwoSet = true;
						}
					}
					newroom.tiles[i][j] = new Tile();
					newroom.tiles[i][j].tileType = Tile.TileType.Passable
							.toString();
					newroom.tiles[i][j].textureName = "empty";
				}

			}
		}

		return newroom;
	}

	/**
	 * On first run this writes the in-memory top-10 to a new file. Otherwise it reads the existing
	 * file.
	 */
	public void MakeScoreFileOrOpenSave() {
		File mydir = context.getDir("chainsawthezombiessave",
				Context.MODE_PRIVATE);

		File newxmlfile = new File(mydir, "scores.xml");

		if (!newxmlfile.exists()) {
			try {
				newxmlfile.createNewFile();
			} catch (IOException e) {
				Log.e("IOException", "exception in createNewFile() method");
			}
			// we have to bind the new file with a FileOutputStream
			FileOutputStream fileos = null;
			try {
				fileos = new FileOutputStream(newxmlfile);
			} catch (FileNotFoundException e) {
				Log.e("FileNotFoundException", "can't create FileOutputStream");
			}
			// we create a XmlSerializer in order to write xml data
			XmlSerializer serializer = Xml.newSerializer();
			try {
				// we set the FileOutputStream as output for the serializer,
				// using UTF-8 encoding
				serializer.setOutput(fileos, "UTF-8");
				// Write <?xml declaration with encoding (if encoding not null)
				// and standalone flag (if standalone not null)
				serializer.startDocument(null, Boolean.valueOf(true));
				// set indentation option
				serializer.setFeature(
						"http://xmlpull.org/v1/doc/features.html#indent-output",
						true);
				// start the root tag
				serializer.startTag(null, "top10");
				// File layout: ten scores, then ten initials, all in <string> tags, so only their
				// position tells them apart. Both arrays need at least ten entries.
				for (int i = 0; i < 10; i++) {
					serializer.startTag(null, "string");
					serializer.text(Integer.toString(game.getScoresScreen().top10[i]));
					serializer.endTag(null, "string");
				}
				for (int i = 0; i < 10; i++) {
					serializer.startTag(null, "string");
					serializer.text(game.getScoresScreen().top10Initials[i]);
					serializer.endTag(null, "string");
				}

				serializer.endTag(null, "top10");
				serializer.endDocument();
				// write xml data into the FileOutputStream
				serializer.flush();
				// finally we close the file stream
				fileos.close();
			} catch (Exception e) {
				// Any write failure is only logged, and a partly written file may be left behind.
				Log.e("Exception", "error occurred while creating xml file");
			}

		} else {
			setScoresFromPullParser();
		}
	}

	public void MakeOptionsFileOrOpenSave() {
		File mydir = context.getDir("chainsawthezombiessave",
				Context.MODE_PRIVATE);

		File newxmlfile = new File(mydir, "options.xml");

		if (!newxmlfile.exists()) {
			try {
				newxmlfile.createNewFile();
			} catch (IOException e) {
				Log.e("IOException", "exception in createNewFile() method");
			}
			// we have to bind the new file with a FileOutputStream
			FileOutputStream fileos = null;
			try {
				fileos = new FileOutputStream(newxmlfile);
			} catch (FileNotFoundException e) {
				Log.e("FileNotFoundException", "can't create FileOutputStream");
			}
			// we create a XmlSerializer in order to write xml data
			XmlSerializer serializer = Xml.newSerializer();
			try {
				// we set the FileOutputStream as output for the serializer,
				// using UTF-8 encoding
				serializer.setOutput(fileos, "UTF-8");
				// Write <?xml declaration with encoding (if encoding not null)
				// and standalone flag (if standalone not null)
				serializer.startDocument(null, Boolean.valueOf(true));
				// set indentation option
				serializer.setFeature(
						"http://xmlpull.org/v1/doc/features.html#indent-output",
						true);
				// start the root tag
				serializer.startTag(null, "options");

				// Default values for a new options file.
				serializer.startTag(null, "sound");
				serializer.text("0.75");
				serializer.endTag(null, "sound");

				serializer.startTag(null, "music");
				serializer.text("0.45");
				serializer.endTag(null, "music");

				serializer.startTag(null, "left");
				serializer.text("0");
				serializer.endTag(null, "left");

				serializer.endTag(null, "options");
				serializer.endDocument();
				// write xml data into the FileOutputStream
				serializer.flush();
				// finally we close the file stream
				fileos.close();
			} catch (Exception e) {
				Log.e("Exception", "error occurred while creating xml file");
			}

		} else {
			setOptionsFromPullParser();
		}
	}

	/**
	 * Order matters. The tiles must be parsed before the room is built. createRoom also replaces
	 * marker tiles with new Tile objects, so set(game) must run after it to reach those
	 * replacements.
	 */
	public void LoadMap(GameScreen gs, String levelName) {
		setTilesFromPullParser(levelName);
		game.setCurrentRoom(createRoom(gs));
		game.getCurrentRoom().setTiles(game);
		System.gc();
	}

	public void SaveScores() {

		File mydir = context.getDir("chainsawthezombiessave",
				Context.MODE_PRIVATE);

		File newxmlfile = new File(mydir, "scores.xml");

		try {
			// If delete fails, for example because the file is absent, the FileOutputStream below
			// still creates or truncates the file.
			if (newxmlfile.delete()) {
				newxmlfile.createNewFile();
			}
		} catch (IOException e) {
			Log.e("IOException", "exception in createNewFile() method");
		}
		// we have to bind the new file with a FileOutputStream
		FileOutputStream fileos = null;
		try {
			fileos = new FileOutputStream(newxmlfile);
		} catch (FileNotFoundException e) {
			Log.e("FileNotFoundException", "can't create FileOutputStream");
		}
		// we create a XmlSerializer in order to write xml data
		XmlSerializer serializer = Xml.newSerializer();
		try {
			// we set the FileOutputStream as output for the serializer, using
			// UTF-8 encoding
			serializer.setOutput(fileos, "UTF-8");
			// Write <?xml declaration with encoding (if encoding not null) and
			// standalone flag (if standalone not null)
			serializer.startDocument(null, Boolean.valueOf(true));
			// set indentation option
			serializer.setFeature(
					"http://xmlpull.org/v1/doc/features.html#indent-output",
					true);
			// start the root tag
			serializer.startTag(null, "top10");
			for (int i = 0; i < 10; i++) {
				serializer.startTag(null, "string");
				serializer.text(Integer.toString(game.getScoresScreen().top10[i]));
				serializer.endTag(null, "string");
			}
			for (int i = 0; i < 10; i++) {
				serializer.startTag(null, "string");
				serializer.text(game.getScoresScreen().top10Initials[i]);
				serializer.endTag(null, "string");
			}

			serializer.endTag(null, "top10");
			serializer.endDocument();
			// write xml data into the FileOutputStream
			serializer.flush();
			// finally we close the file stream
			fileos.close();
		} catch (Exception e) {
			Log.e("Exception", "error occurred while creating xml file");
		}
	}

	public void SaveOptions() {

		File mydir = context.getDir("chainsawthezombiessave",
				Context.MODE_PRIVATE);

		File newxmlfile = new File(mydir, "options.xml");

		try {
			if (newxmlfile.delete()) {
				newxmlfile.createNewFile();
			}
		} catch (IOException e) {
			Log.e("IOException", "exception in createNewFile() method");
		}
		// we have to bind the new file with a FileOutputStream
		FileOutputStream fileos = null;
		try {
			fileos = new FileOutputStream(newxmlfile);
		} catch (FileNotFoundException e) {
			Log.e("FileNotFoundException", "can't create FileOutputStream");
		}
		// we create a XmlSerializer in order to write xml data
		XmlSerializer serializer = Xml.newSerializer();
		try {
			// we set the FileOutputStream as output for the serializer, using
			// UTF-8 encoding
			serializer.setOutput(fileos, "UTF-8");
			// Write <?xml declaration with encoding (if encoding not null) and
			// standalone flag (if standalone not null)
			serializer.startDocument(null, Boolean.valueOf(true));
			// set indentation option
			serializer.setFeature(
					"http://xmlpull.org/v1/doc/features.html#indent-output",
					true);
			// start the root tag
			serializer.startTag(null, "options");

			serializer.startTag(null, "sound");
			serializer.text(Float.toString(game.getSoundVolume()));
			serializer.endTag(null, "sound");

			serializer.startTag(null, "music");
			serializer.text(Float.toString(game.getMusicVolume()));
			serializer.endTag(null, "music");

			serializer.startTag(null, "left");
			int stickValue = 0;
			// Stick side is stored as 1 for true and 0 for false.
			if (game.getStickSide()) {
				stickValue = 1;
			}
			serializer.text(Integer.toString(stickValue));
			serializer.endTag(null, "left");

			serializer.endTag(null, "options");
			serializer.endDocument();
			// write xml data into the FileOutputStream
			serializer.flush();
			// finally we close the file stream
			fileos.close();
		} catch (Exception e) {
			Log.e("Exception", "error occurred while creating xml file");
		}
	}

	/**
	 * Returns GameScreen state to its level-start values before a map is loaded.
	 */
	public void ResetLevelVariables(GameScreen gs) {
		gs.donuts.donutCounter = 0;
		// The donut and chainsaw lists are cleared because createRoom appends to them.
		gs.donuts.clear();
		gs.chainSaws.clear();
		gs.zombies.removeAll();
		gs.zombies.spawnTimer = 0;
		gs.zombies.zombieDeadCounter = 0;
		gs.zombies.normalZombieSpawn = 5;
		gs.zombies.spawnTimeMax = 1500;
		gs.tunnels.firstStart = true;
		gs.player.curDirection = ChainsawTheZombies.Direction.Down;
		gs.player.sawOff();
		gs.player.blinking = true;
		gs.player.poped = false;
		gs.tunnels.tunnelAExit.x = -4;
		// Clearing these flags lets the next createRoom record both tunnel pairs again.
		gs.tunnels.tunnelASet = false;
		gs.tunnels.tunnelATwoSet = false;
		gs.tunnels.tunnelBSet = false;
		gs.tunnels.tunnelBTwoSet = false;
		gs.damsel.spawned = false;
		gs.damsel.SetDamselSpawnTime();
		gs.damsel.currentDirection = ChainsawTheZombies.Direction.Right;
		gs.damsel.timeCount = 0;
		gs.gibs.clear();
		gs.player.killSound = true;
		gs.player.chainSawStart = true;
		gs.player.chainSawOff = true;
		gs.player.popSoundPlayed = true;
	}

}
