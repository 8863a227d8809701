/*
 * Gives the game read streams for bundled assets, read and write streams in its private files
 * folder, and the activity's own preferences. Each call opens a new stream, which the caller must
 * close.
 */
package com.valderix.framework.implementation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.valderix.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets through the AssetManager, other files in the app's files folder.
 */
public class AndroidFileIO implements FileIO {

	Activity activity;
	AssetManager assets;
	File filesDir;

	public AndroidFileIO(Activity activity) {
		this.activity = activity;
		this.assets = activity.getAssets();
		this.filesDir = activity.getFilesDir();
	}

	public InputStream readAsset(String file) throws IOException {
		return assets.open(file);
	}

	public InputStream readFile(String file) throws IOException {
		return new FileInputStream(new File(filesDir, file));
	}

	public OutputStream writeFile(String file) throws IOException {
		// FileOutputStream truncates an existing file, so a write replaces its whole content.
		return new FileOutputStream(new File(filesDir, file));
	}

	public SharedPreferences getSharedPref() {
		// getPreferences keys the store by this activity's class name, so it is separate from
		// other activities' preferences.
		return activity.getPreferences(Context.MODE_PRIVATE);
	}
}
