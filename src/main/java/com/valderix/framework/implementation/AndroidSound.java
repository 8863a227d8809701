/*
 * Wraps one SoundPool sound id. play and playLoop start a stream and remember its id, and stop,
 * pause and resume act on that stream. A private enum records the last call for the state queries.
 */
package com.valderix.framework.implementation;

import android.media.SoundPool;

import com.valderix.framework.Sound;

public class AndroidSound implements Sound {

	private int soundId;
	
	/**
	 * Only the latest stream is kept, so after two play calls the first can no longer be stopped
	 * here.
	 */
	private int streamId;
	
	private SoundPool soundPool;
	
	public AndroidSound(SoundPool sp, int id) {
		this.soundId = id;
		this.soundPool = sp;
		soundState = SoundState.stoped;
	}

	public void play(float volume) {
		// Loop 0 plays once; playLoop passes -1 to repeat until stopped. Rate 1 is normal speed.
		streamId = soundPool.play(soundId, volume, volume, 0, 0, 1);
		soundState = SoundState.play;
	}
	
	public void playLoop(float volume) {
		streamId = soundPool.play(soundId, volume, volume, 0, -1, 1);
		soundState = SoundState.play;
	}

	public void stop() {
		soundPool.stop(streamId);
		soundState = SoundState.stoped;
	}

	public void pause() {
		soundPool.pause(streamId);
		soundState = SoundState.paused;
	}
	
	public void resume(){
		soundPool.resume(streamId);
		soundState = SoundState.play;
	}
	
	public boolean isPaused(){
		if(soundState == SoundState.paused){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isStoped(){
		if(soundState == SoundState.stoped){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isPlaying(){
		if(soundState == SoundState.play){
			return true;
		}else{
			return false;
		}
	}
	
	public void dispose() {
		soundPool.unload(soundId);
	}
	
	private enum SoundState{
		play, stoped, paused
	}
	
	/**
	 * Tracks calls, not playback: a finished one-shot still reports isPlaying until stop is
	 * called.
	 */
	private SoundState soundState = SoundState.stoped;
}
