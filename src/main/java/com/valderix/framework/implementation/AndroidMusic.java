/*
 * Plays one asset track through a MediaPlayer that is prepared at construction. isPrepared records
 * whether play must prepare it again, and play and stop change that flag under the object's lock.
 */
package com.valderix.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.valderix.framework.Music;

import java.io.IOException;

/**
 * One track on a MediaPlayer. After stop the player must be prepared again, which play does.
 */
public class AndroidMusic implements Music {

	MediaPlayer mediaPlayer;
	boolean isPrepared = false;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			// The offset and length pick this track's bytes out of the packaged file the
			// descriptor points into.
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
			isPrepared = true;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music");
		}
	}

	/**
	 * Starts, or resumes after pause, at the given volume.
	 */
	public void play(float volume) {
		try {
			synchronized (this) {
				if (!isPrepared) {
					// This runs only after stop, and prepare blocks until the track is ready.
					mediaPlayer.prepare();
					isPrepared = true;
				}
				mediaPlayer.setVolume(volume, volume);
				mediaPlayer.start();
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't prepare music");
		}
	}

	public void stop() {
		mediaPlayer.stop();
		synchronized (this) {
			isPrepared = false;
		}
	}

	public void pause() {
		// Pause is called only while playing, so the player is not paused from a state where that
		// is not allowed.
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	public void seekBegin() {
		mediaPlayer.seekTo(0);
	}

	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public boolean isStopped() {
		// A fresh track counts as not stopped, because the constructor already prepared it.
		return !isPrepared;
	}

	public void dispose() {
		// After release the player can't be used again.
		mediaPlayer.release();
	}
}
