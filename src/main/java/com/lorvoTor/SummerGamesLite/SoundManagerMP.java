/*
 * Plays sound effects and anthem clips through Android MediaPlayer, with one player per slot in
 * two parallel slot sets of 28 and 30. initSounds allocates every array and must run first.
 * addSound and addSoundHYMNE map a slot to a resource id, and each play creates a fresh player
 * after releasing the old one. A player's volume is always the global mVolume multiplied by that
 * slot's factor. The getIsPlaying methods poll the players into reused arrays, and cleanup
 * releases every player.
 */
package com.lorvoTor.SummerGamesLite;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundManagerMP {

	/**
	 * A slot holds a live player or null, and null means the slot is idle.
	 */
	private MediaPlayer[] mPlayer;
	private MediaPlayer[] mPlayerHYMNE;
	private int[] soundID;
	private int[] soundIDHYMNE;
	private int[] mIsPlaying;
	private int[] mIsPlayingHYMNE;
	/**
	 * Per-slot multiplier applied on top of mVolume, starting at 1.
	 */
	private float[] mVolumeFactor;
	private float[] mVolumeFactorHYMNE;
	private float mVolume = 0.3f;
	private Context mContex;

	int NBSOUND = 28;
	int NBSOUNDHYMNE = 30;

	/**
	 * Initialise les tableaux des sons et des hymnes.
	 */
	public void initSounds(Context theContext) {
		// Every other method indexes these arrays, so calling any of them before this one throws
		// NullPointerException.
		mContex = theContext;
		mPlayer = new MediaPlayer[NBSOUND];
		soundID = new int[NBSOUND];
		mVolumeFactor = new float[NBSOUND];
		for (int i = 0; i < NBSOUND; i++)
			mVolumeFactor[i] = 1;
		mIsPlaying = new int[NBSOUND];
		for (int i = 0; i < NBSOUND; i++)
			mIsPlaying[i] = 0;
		
		mPlayerHYMNE = new MediaPlayer[NBSOUNDHYMNE];
		soundIDHYMNE = new int[NBSOUNDHYMNE];
		mVolumeFactorHYMNE = new float[NBSOUNDHYMNE];
		for (int i = 0; i < NBSOUNDHYMNE; i++)
			mVolumeFactorHYMNE[i] = 1;
		mIsPlayingHYMNE = new int[NBSOUNDHYMNE];
		for (int i = 0; i < NBSOUNDHYMNE; i++)
			mIsPlayingHYMNE[i] = 0;
	}

	/**
	 * Associe un identifiant de ressource a un index.
	 * 
	 * @param	soundFile identifiant de la ressource son
	 *            
	 */
	public void addSound(int local_index,int soundFile) {
		// Only records the id, and no player exists until playSound runs. An index outside 0..27
		// throws ArrayIndexOutOfBoundsException.
		soundID[local_index] = soundFile;
	}

	public void addSoundHYMNE(int local_index,int soundFile) {
		soundIDHYMNE[local_index] = soundFile;
	}

	/**
	 * Change le volume pour tous les sons.
	 * 
	 * @param fVolume
	 *            Volume de 0,0 a 1,0.
	 */
	public void setVolume(float fVolume) {
		mVolume = fVolume;
		// Only existing players are updated here, and later players pick up mVolume in playSound.
		// For example, mVolume 0.5 with factor 0.8 gives 0.4 on both channels.
		for (int i = 0; i < mPlayer.length; i++) {
			if (mPlayer[i] != null)
				mPlayer[i].setVolume(mVolume * mVolumeFactor[i], mVolume * mVolumeFactor[i]);
		}
		for (int i = 0; i < mPlayerHYMNE.length; i++) {
			if (mPlayerHYMNE[i] != null)
				mPlayerHYMNE[i].setVolume(mVolume * mVolumeFactorHYMNE[i], mVolume * mVolumeFactorHYMNE[i]);
		}
	}

	public int[] getIsPlaying() {
		for (int i = 0; i < mIsPlaying.length; i++)
		{
			mIsPlaying[i] =0;
			if (i < mPlayer.length)
			{
				if (mPlayer[i] != null)
				{
					// The value is built as 1 for a non-null player, plus 10 if it is playing,
					// plus 100 always from the finally block. Only 111 maps to 1. If isPlaying
					// throws IllegalStateException, the total is 101, which maps to 0.
					mIsPlaying[i] =1;
					try {
						if (mPlayer[i].isPlaying())
							mIsPlaying[i] += 10;
					} catch (IllegalStateException e) {
					} finally {
						mIsPlaying[i] += 100;
					}
				}
				if (mIsPlaying[i] == 111)
				{
					mIsPlaying[i] =1;
				}
				else
				{
					mIsPlaying[i] =0;
				}
			}
		}
		// Returns the internal array, which the next call overwrites.
		return mIsPlaying;
	}
	public int[] getIsPlayingHYMNE() {
		for (int i = 0; i < mIsPlayingHYMNE.length; i++)
		{
			mIsPlayingHYMNE[i] =0;
			if (i < mPlayerHYMNE.length)
			{
				if (mPlayerHYMNE[i] != null)
				{
					mIsPlayingHYMNE[i] =1;
					try {
					if (mPlayerHYMNE[i].isPlaying())
						mIsPlayingHYMNE[i] += 10;
					} catch (IllegalStateException e) {
					} finally {
						mIsPlayingHYMNE[i] += 100;
					}
				}
				if (mIsPlayingHYMNE[i] == 111)
				{
					mIsPlayingHYMNE[i] =1;
				}
				else
				{
					mIsPlayingHYMNE[i] =0;
				}
			}
		}
		return mIsPlayingHYMNE;
	}

	public float[] getFactorVolume() {
		// Returns the internal array. Writing into it changes the factors without touching any
		// player's volume, and setFactorVolume's difference check then skips those slots.
		return mVolumeFactor;
	}
	public float[] getFactorVolumeHYMNE() {
		return mVolumeFactorHYMNE;
	}

	public void setFactorVolume(float[] volumefactor) {
		for (int i = 0; i < mPlayer.length; i++) {
			if (mPlayer[i] != null)
				if (mVolumeFactor[i] != volumefactor[i]) {
					mVolumeFactor[i] = volumefactor[i];
					mPlayer[i].setVolume(mVolume * mVolumeFactor[i], mVolume * mVolumeFactor[i]);
				}
		}
	}
	/**
	 * Applies one factor to every active anthem slot, unlike the per-slot array taken by
	 * setFactorVolume.
	 */
	public void setFactorVolumeHYMNE(float volumefactor) {
		for (int i = 0; i < mPlayerHYMNE.length; i++) {
			if (mPlayerHYMNE[i] != null)
				if (mVolumeFactorHYMNE[i] != volumefactor) {
					mVolumeFactorHYMNE[i] = volumefactor;
					mPlayerHYMNE[i].setVolume(mVolume * mVolumeFactorHYMNE[i], mVolume * mVolumeFactorHYMNE[i]);
				}
		}
	}

	/**
	 * Joue le son corespondant a un index.
	 * 
	 * @param index
	 *            index du son
	 */
	public void playSound(int index) {
		if (mPlayer[index] != null) {
			// The previous player is released first, so each slot owns at most one player.
			stopSound(index);
		}
		mPlayer[index] = MediaPlayer.create(mContex, soundID[index]);
		mPlayer[index].setVolume(mVolume * mVolumeFactor[index], mVolume * mVolumeFactor[index]);
		mPlayer[index].start();
	}
	public void playSoundHYMNE(int index) {
		if (mPlayerHYMNE[index] != null) {
			stopSoundHYMNE(index);
		}
		mPlayerHYMNE[index] = MediaPlayer.create(mContex, soundIDHYMNE[index]);
		mPlayerHYMNE[index].setVolume(mVolume * mVolumeFactorHYMNE[index], mVolume * mVolumeFactorHYMNE[index]);
		mPlayerHYMNE[index].start();
	}

	public void playLoopedSound(int index) {
		playSound(index);
		// Looping is enabled after start, so playback has already begun.
		mPlayer[index].setLooping(true);
	}

	public void playLoopedSoundHYMNE(int index) {
		playSoundHYMNE(index);
		mPlayerHYMNE[index].setLooping(true);
	}

	public void stopSound(int iSoundId) {
		if (mPlayer[iSoundId] != null) {
			mPlayer[iSoundId].stop();
			// Setting the slot to null after release marks it idle and keeps the released player
			// from being used again.
			mPlayer[iSoundId].release();
			mPlayer[iSoundId] = null;
		}
	}
	public void stopSoundHYMNE(int iSoundId) {
		if (mPlayerHYMNE[iSoundId] != null) {
			mPlayerHYMNE[iSoundId].stop();
			mPlayerHYMNE[iSoundId].release();
			mPlayerHYMNE[iSoundId] = null;
		}
	}

	public void cleanup() {
		// Empty slots are skipped inside stopSound, so every slot can be passed.
		for (int i = 0; i < mPlayer.length; i++) {
			stopSound(i);
		}
		for (int i = 0; i < mPlayerHYMNE.length; i++) {
			stopSoundHYMNE(i);
		}
	}
}
