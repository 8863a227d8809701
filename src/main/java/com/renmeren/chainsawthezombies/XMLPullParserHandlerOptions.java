/*
 * Applies saved options from an XML stream with an options root to the Game: sound and music
 * volumes as floats and the stick side as a 0/1 flag. parse opens a pull parser without namespace
 * handling and closes the stream afterwards, even on failure. readFeed scans every start tag; for
 * each known name it reads the text through a chain of readers and passes the converted value
 * straight to the matching Game setter. Unknown tags are skipped, and a tag given twice is applied
 * twice, so the later value wins.
 */
package com.renmeren.chainsawthezombies;

import android.util.Xml;

import com.valderix.framework.Game;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLPullParserHandlerOptions{
	private final String ns = null; // don't care about this
	Game game;

	public XMLPullParserHandlerOptions(Game gamein){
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
            in.close();
        }
    }

    private void readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
       parser.require(XmlPullParser.START_TAG, ns, "options");
       boolean left;
	while (parser.next() != XmlPullParser.END_DOCUMENT){
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("sound")) {
    			// Float.parseFloat throws on non-numeric text, which ends the whole parse, so
    			// options after a bad value are never applied.
    			game.setSoundVolume(Float.parseFloat(readSound(parser)));
            } 
            if (name.equals("music")) {
    			game.setMusicVolume(Float.parseFloat(readMusic(parser)));
    		}
            if (name.equals("left")) {
    			// Only the integer 1 passes true; 0 or any other integer, e.g. 2, passes false.
    			if(Integer.parseInt(readLeft(parser))==1){
    				left=true;
    			}else{
    				left=false;
    			}
				game.setStickSide(left);
    		}
        }  
    }
    private String readSound(XmlPullParser parser) throws XmlPullParserException, IOException {
        String item = null;
        // require throws XmlPullParserException unless the parser is on a sound start tag, so the
        // name check below always passes.
        parser.require(XmlPullParser.START_TAG, ns, "sound");
        String name = parser.getName();
        // Starts by looking for the tag
        if (name.equals("sound")) {
           item=readstringSound(parser);
        }
        return item;
    }   
    private String readMusic(XmlPullParser parser) throws XmlPullParserException, IOException {
        String item = null;
        parser.require(XmlPullParser.START_TAG, ns, "music");
        String name = parser.getName();
        // Starts by looking for the tag
        if (name.equals("music")) {
           item=readstringMusic(parser);
        }
        return item;
    }   
    private String readLeft(XmlPullParser parser) throws XmlPullParserException, IOException {
        String item = null;
        parser.require(XmlPullParser.START_TAG, ns, "left");
        String name = parser.getName();
        // Starts by looking for the tag
        if (name.equals("left")) {
           item=readstringLeft(parser);
        }
        
        return item;
    }   
    /**
     * Checks the closing tag after reading so the feed loop resumes just past this element.
     */
    private String readstringSound(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "sound");
        String lineString = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "sound");
        return lineString;
    }  
    private String readstringMusic(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "music");
        String lineString = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "music");
        return lineString;
    }  
    private String readstringLeft(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "left");
        String lineString = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "left");
        return lineString;
    }  


    /**
     * Leaves the parser on the element's end tag in both branches: after reading the text, nextTag
     * moves there, and without text, next() has already landed on it.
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
