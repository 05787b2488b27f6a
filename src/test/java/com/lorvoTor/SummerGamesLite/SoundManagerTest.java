/*
 * Runs SoundManager alone on the application context: it loads two raw sounds into its SoundPool,
 * plays one once and loops the other, then stops a stream. It then moves the music stream volume
 * through setVolume, and checks that cleanup restores the volume it started with and leaves the
 * manager unable to play. Its pool and stream ids are read by reflection.
 */
package com.lorvoTor.SummerGamesLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
	@Test
	public void playsLoopsAndStopsSoundsAndRestoresTheVolumeOnCleanup() {
		Context context = RuntimeEnvironment.getApplication();
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int initialVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		SoundManager sounds = new SoundManager();
		sounds.initSounds(context);
		sounds.addSound(0, R.raw.bouton1);
		sounds.addSound(1, R.raw.ambiance);
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(sounds, "mSoundPool"));

		sounds.playSound(0);
		sounds.playLoopedSound(1);
		// Robolectric's pool gives every play stream 1: stopSound(1) is to stop the loop's stream.
		assertEquals(1, ((int[]) ReflectionHelpers.getField(sounds, "streamId"))[1]);
		sounds.stopSound(0);
		// In SoundPool.play a loop of 0 plays once and -1 loops without end.
		assertEquals(0, pool.getResourcePlaybacks(R.raw.bouton1).get(0).loop);
		assertEquals(-1, pool.getResourcePlaybacks(R.raw.ambiance).get(0).loop);

		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		sounds.setVolume(0.01f);
		// A small fraction still gives volume 1, not 0; with a maximum of 15, 0.01 × 15 = 0.15
		// would truncate to 0.
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		sounds.setVolume(0.7f);
		// The fraction of the maximum is truncated: with a maximum of 15, 0.7 gives 10.5, so 10.
		assertEquals((int) (max * 0.7f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		sounds.setVolume(0);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		sounds.cleanup();
		assertEquals(initialVolume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// After cleanup playSound throws NullPointerException, so cleanup has to be the last call
		// on the manager.
		assertThrows(NullPointerException.class, () -> sounds.playSound(0));
	}
}
