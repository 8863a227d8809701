/*
 * Loads a saved scores XML stream into the game's ScoresScreen arrays. parse points a pull parser
 * at the stream and hands it to readFeed. readFeed walks the start tags and sends each string
 * element's text, by position, into top10 or top10Initials. readString and readText pull out one
 * element's text.
 */
package com.renmeren.chainsawthezombies;

import android.util.Xml;

import com.valderix.framework.Game;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLPullParserHandlerScores{
	/**
	 * A null namespace makes each require check only the event type and the name.
	 */
	private final String ns = null; // don't care about this
	Game game;

	public XMLPullParserHandlerScores(Game gamein){
		game=gamein;
	}

    public void parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            parser.nextTag();
             readFeed(parser);
        } finally {
            // Closes the stream even when parsing throws.
            in.close();
        }
    }

    private void readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
       // The root element must be top10, or require throws.
       parser.require(XmlPullParser.START_TAG, ns, "top10");
       int stringCounter = 0;
	// Only position tells the strings apart, as MakeScoreFileOrOpenSave and SaveScores write
	// them: the first ten are scores, the next ten the initials.
	while (parser.next() != XmlPullParser.END_DOCUMENT){
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("string")) {
            	String item = readString(parser);
            	if (stringCounter < 10) {
            		// An entry here that is empty or not a number makes Integer.parseInt throw
            		// NumberFormatException out of parse.
            		game.getScoresScreen().top10[stringCounter] = Integer.parseInt(item);
            	} else if (stringCounter < 20) {
            		// For example, the twelfth string (counter 11) goes to top10Initials[1];
            		// strings after the twentieth are read and dropped.
            		game.getScoresScreen().top10Initials[stringCounter - 10] = item;
            	}
            	stringCounter++;
            }
        }  
    }
    private String readString(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "string");
        String lineString = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "string");
        return lineString;
    }  

    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // An empty element gives END_TAG here, so the result stays empty and the parser already
        // sits on the end tag that readString requires.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }
}
