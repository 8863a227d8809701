/*
 * Reads a level's tile list from an XML stream whose Items root holds Item elements, each with
 * optional tilesXwidth, tilesYheight, textureName and tileType children. parse sets up a pull
 * parser without namespace handling, hands it to readFeed and closes the stream whether or not
 * parsing succeeds. readFeed visits every start tag and turns each Item into a Tile through
 * readTile and one small reader per field, storing a copy in a fixed array. Tile enums are not
 * derived here; a later set or changeTileType call does that.
 */
package com.renmeren.chainsawthezombies;

import android.util.Xml;

import com.valderix.framework.Game;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLPullParserHandler{
	private final String ns = null; // don't care about this
	Game game;
	boolean setTiles;
	/**
	 * A field rather than a local, so it keeps counting across parse calls on the same handler; a
	 * second parse fills from where the first stopped.
	 */
	int tileCounter;
	public XMLPullParserHandler(Game gamein){
		game=gamein;
		setTiles=false;
		tileCounter=0;
	}


    public Tile[] parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            parser.nextTag();
            return readFeed(parser);
        } finally {
            in.close();
        }
    }

    private Tile[] readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
    	// Fixed capacity of 620; slots past the last Item stay null, so callers must expect null
    	// entries.
    	Tile[] tiles = new Tile[620];
        parser.require(XmlPullParser.START_TAG, ns, "Items");
        while (parser.next() != XmlPullParser.END_DOCUMENT){
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Each Item tag holds one tile
            if (name.equals("Item")) {
               // copy() gives the stored tile a Paint, which the four-argument constructor leaves
               // unset.
               tiles[tileCounter]=readTile(parser).copy();
               tileCounter++;
            }
        }  
        return tiles;
    }
    private Tile readTile(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "Item");
        String textureName=null;
        String tileType=null;
        // A missing child leaves width or height 0 and the name or type null.
        int tilesXwidth=0,tilesYheight=0;
        // Ends at Item's own end tag, because each field reader consumes its child up to the
        // child's end tag before the loop goes on.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("tilesXwidth")) {
                tilesXwidth = readXwidth(parser);
            } else if (name.equals("tilesYheight")) {
                tilesYheight = readYheight(parser);
            } else if (name.equals("textureName")) {
                textureName= readName(parser);
            } else if (name.equals("tileType")) {
                tileType = readType(parser);
            }
        }  
        return new Tile(tilesXwidth, tilesYheight, textureName, tileType);
    }
    private int readXwidth(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "tilesXwidth");
        // Integer.parseInt throws NumberFormatException on non-numeric text, and nothing here
        // catches it, so the whole parse fails.
        int tileXwidth = Integer.parseInt(readText(parser));
        parser.require(XmlPullParser.END_TAG, ns, "tilesXwidth");
        return tileXwidth;
    }
    private int readYheight(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "tilesYheight");
        int tileYheight = Integer.parseInt(readText(parser));
        parser.require(XmlPullParser.END_TAG, ns, "tilesYheight");
        return tileYheight;
    }
    private String readName(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "textureName");
        String name = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "textureName");
        return name;
    }
    private String readType(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "tileType");
        String type = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "tileType");
        return type;
    }
    /**
     * On text, returns it and moves to the element's end tag; an element with no text returns the
     * initial result unchanged, since next() has already reached the end tag.
     */
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

}
