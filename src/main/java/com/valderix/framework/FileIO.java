/*
 * Declares file access: input streams from bundled assets or named files, output streams to named
 * files, and a SharedPreferences handle. The stream methods may throw IOException.
 */
package com.valderix.framework;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
	
	public InputStream readAsset(String file) throws IOException;
	
	public InputStream readFile(String file ) throws IOException;
	
	public OutputStream writeFile(String file) throws IOException;
	
	public SharedPreferences getSharedPref();
	
}
