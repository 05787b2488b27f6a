/*
 * Plays sound effects through a SoundPool of up to 12 simultaneous streams on the music stream.
 * initSounds must run first; addSound then loads a resource under a caller index. The play methods
 * store each returned stream id by index so stopSound can halt it, and cleanup restores the music
 * volume captured at init before releasing the pool.
 */
package com.lorvoTor.SummerGamesLite;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager
{ 
	private SoundPool mSoundPool; 
	private AudioManager mAudioManager;
	private Context mContext;
	private HashMap<Integer, Integer> mSoundPoolMap;
	/**
	 * Uses the same caller index as the map, so indices must fall in 0..11, and replaying an index
	 * overwrites its earlier stream id.
	 */
	private int[] streamId = new int[12];
	
	private int mInitialVolume;

	public void initSounds(Context theContext) { 
		mContext = theContext;
		mSoundPool = new SoundPool(12, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		mInitialVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	} 
	
	public void addSound(int Index,int SoundID) {
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}
	
	
	public void setVolume(float fVolume)
	{
		int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The cast truncates: with max 15 and fVolume 0.05, 0.75 becomes 0, which the next check
		// lifts to 1.
		int volume = (int)(max * fVolume);
		
		// prevent volume being set to zero if not required
		if(volume == 0 && fVolume > 0 && max > 1)
			volume = 1;
    	
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
	}
	
	
	public void playSound(int index) { 
		streamId[index] = mSoundPool.play(mSoundPoolMap.get(index), 1, 1, 1, 0, 1f);
	}

	public void playLoopedSound(int index) { 
		//looping sound
		streamId[index] = mSoundPool.play(mSoundPoolMap.get(index), 1, 1, 1, -1, 1f);
	}
	
	public void stopSound(int index) { 
		mSoundPool.stop(streamId[index]);
	}
	
	public void cleanup() {
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mInitialVolume, AudioManager.FLAG_PLAY_SOUND);
    	//UnLoad Sound Pool
    	mSoundPool.release();
    	mSoundPool = null;
    	mSoundPoolMap.clear();
    	//Unload Audioeffects
    	mAudioManager.unloadSoundEffects();
	}
}
