/*
 * Turns asset paths into Sound and Music objects. A sound is loaded into the pool built here and
 * handed back as an AndroidSound holding the pool and the returned id. Each music load opens its
 * own asset descriptor for a new AndroidMusic.
 */
package com.valderix.framework.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.valderix.framework.Audio;
import com.valderix.framework.Music;
import com.valderix.framework.Sound;

import java.io.IOException;

/**
 * Sounds are samples in one SoundPool; each music track has a MediaPlayer of its own.
 */
public class AndroidAudio implements Audio {

	AssetManager assets;
	SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// The hardware volume keys then change the music stream while this activity is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	public Music createMusic(String file) {
		try {
			AssetFileDescriptor assetDescriptor = assets.openFd(file);
			return new AndroidMusic(assetDescriptor);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + file + "'");
		}
	}

	public Sound createSound(String file) {
		try {
			AssetFileDescriptor assetDescriptor = assets.openFd(file);
			int soundId = soundPool.load(assetDescriptor, 0);
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked exception that names the file, so
			// callers declare nothing.
			throw new RuntimeException("Couldn't load sound '" + file + "'");
		}
	}
}
