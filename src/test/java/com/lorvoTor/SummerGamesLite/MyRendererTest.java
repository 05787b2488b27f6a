/*
 * Checks what the renderer hands the engine on each frame and what it does with the engine's
 * requests, both read through ShadowOgreActivityJNI: tilt from the accelerometer, touches per
 * pointer id, sounds and anthems with their volume factors, volume levels, pause, stop and lock,
 * and the internet-required reports. Each test launches the activity and waits in renderer() until
 * the engine has its window. It then queues requests or device events and awaits their effect,
 * since frames run on the GL thread while the main looper moves only inside await and run.
 */
package com.lorvoTor.SummerGamesLite;

import static com.lorvoTor.SummerGamesLite.AndroidLauncher.await;
import static com.lorvoTor.SummerGamesLite.AndroidLauncher.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

/** The frame exchange between the game and the engine, through the launched activity. */
public class MyRendererTest extends GameTest {
	/**
	 * Lets 50 ms pass for a frame under way to finish, then expects the count to stay put for 200
	 * ms; at about 16 ms a frame, a running loop would add about 12.
	 */
	private static void assertNoFrames() throws InterruptedException {
		run(50);
		int frames = ShadowOgreActivityJNI.frames;
		run(200);
		assertEquals(frames, ShadowOgreActivityJNI.frames);
	}

	/** Pointers with ids firstId, firstId + 1, ... at the given x, y pairs. */
	private static MotionEvent touch(int action, int firstId, float... xy) {
		// Each x, y pair gives one pointer, so an odd trailing value is dropped; firstId 1 with
		// 32, 42 is a single pointer, id 1 at (32, 42).
		PointerProperties[] properties = new PointerProperties[xy.length / 2];
		PointerCoords[] coords = new PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = firstId + i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down and event times 0, meta and button state 0, x and y precision 1, then device, edge
		// flags, source and flags 0.
		return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void tiltReachesTheEngineOnTheNextFrame() throws Exception {
		launch();
		renderer();
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {5, 1, 0}).build());
		// nativeRender records its two arguments on every frame, so each await passes only after a
		// frame has run with the new reading.
		await(() -> ShadowOgreActivityJNI.tiltY == -320 && ShadowOgreActivityJNI.tiltZ == 1350);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {-2, 0.5f, 0}).build());
		await(() -> ShadowOgreActivityJNI.tiltY == 160 && ShadowOgreActivityJNI.tiltZ == 2160);
	}

	@Test
	public void touchesReachTheEngineUnderEachPointersIdWithYFlipped() throws Exception {
		launch();
		renderer();
		View view = content();
		int height = ShadowOgreActivityJNI.height;
		// Puts pointer index 1 into the action's index bits, so POINTER_DOWN names the second
		// pointer.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 10, 20));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 0, 10, 20, 30, 40));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 11, 21, 31, 41));
		// The first finger lifts; the second one, now at index 0, moves on and lifts.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 0, 11, 21, 31, 41));
		// With firstId 1 the remaining finger keeps id 1 although it now sits at index 0; the
		// engine is to get the id, not the index.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1, 32, 42));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 32, 42));
		// Each y reaches the engine as height minus y; with a height of 800, the touch at y 20
		// goes in as 780.
		assertEquals(Arrays.asList("down 0 10 " + (height - 20), "down 1 30 " + (height - 40),
				"move 0 11 " + (height - 21), "move 1 31 " + (height - 41),
				"up 0 11 " + (height - 21), "move 1 32 " + (height - 42),
				"up 1 32 " + (height - 42)), ShadowOgreActivityJNI.touches);
	}

	@Test
	public void engineStartsLoopsAndStopsSoundsAndAnthemsAndSetsTheirFactors() throws Exception {
		launch();
		SoundManagerMP sounds = renderer().mSoundManager;
		MediaPlayer[] players = players(sounds, "mPlayer");
		MediaPlayer[] anthems = players(sounds, "mPlayerHYMNE");
		// The factor is set before the sound starts; the expected volume 0.3 × 0.5 = 0.15 shows
		// that it scales the normal level.
		ShadowOgreActivityJNI.askFactor(2, 0.5f);
		ShadowOgreActivityJNI.askSound(1, 1);
		ShadowOgreActivityJNI.askSound(2, 1);
		await(() -> ShadowOgreActivityJNI.isp[1] == 1 && ShadowOgreActivityJNI.isp[2] == 1);
		assertFalse(players[1].isLooping());
		assertTrue(players[2].isLooping());
		await(() -> shadowOf(players[2]).getLeftVolume() == 0.3f * 0.5f);
		// Request 2 stops slot 2 only, so slot 1 keeps its playing flag of 1.
		ShadowOgreActivityJNI.askSound(2, 2);
		await(() -> ShadowOgreActivityJNI.isp[2] == 0);
		assertEquals(1, ShadowOgreActivityJNI.isp[1]);

		// askAnthem stores the anthem number and puts the request on slot 27; a second anthem
		// starts while the first keeps playing.
		ShadowOgreActivityJNI.askAnthem(5, 1);
		await(() -> anthems[5] != null && anthems[5].isPlaying());
		ShadowOgreActivityJNI.askAnthem(7, 1);
		await(() -> anthems[7] != null && anthems[7].isPlaying());
		assertTrue(anthems[5].isPlaying());
		ShadowOgreActivityJNI.askAnthem(7, 2);
		// Stopping anthem 7 is expected to release both players, leaving their entries null.
		await(() -> anthems[5] == null && anthems[7] == null);
	}

	@Test
	public void engineVolumeRequestsSetTheVolume() throws Exception {
		launch();
		SoundManagerMP sounds = renderer().mSoundManager;
		ShadowOgreActivityJNI.askSound(2, 1);
		await(() -> ShadowOgreActivityJNI.isp[2] == 1);
		ShadowMediaPlayer player = shadowOf(players(sounds, "mPlayer")[2]);
		// Requests 1 to 3 map to volumes 0, 0.3 and 0.7; nativeGetVolume takes each request once,
		// so every pass asks anew.
		float[] volumes = {0, 0.3f, 0.7f};
		for (int request = 1; request <= 3; request++) {
			ShadowOgreActivityJNI.askVolume(request);
			float volume = volumes[request - 1];
			await(() -> player.getLeftVolume() == volume);
		}
	}

	@Test
	public void pauseStopAndLockHoldTheFramesAndMuteTheSound() throws Exception {
		launch();
		MyRenderer renderer = renderer();
		ShadowOgreActivityJNI.askSound(2, 1);
		ShadowOgreActivityJNI.askAnthem(3, 1);
		await(() -> ShadowOgreActivityJNI.isp[2] == 1 && players(renderer.mSoundManager, "mPlayerHYMNE")[3] != null);
		ShadowMediaPlayer player = shadowOf(players(renderer.mSoundManager, "mPlayer")[2]);
		ShadowMediaPlayer anthem = shadowOf(players(renderer.mSoundManager, "mPlayerHYMNE")[3]);

		controller.pause();
		// Both pause flags are asserted straight after pause, before the main looper runs again.
		assertTrue(renderer.isonpause2 && renderer.isOnPause);
		await(() -> player.getLeftVolume() == 0 && anthem.getLeftVolume() == 0);
		// The GL thread keeps calling onDrawFrame while the view is attached, so a steady count
		// means the renderer skips nativeRender.
		assertNoFrames();
		controller.stop();
		assertTrue(renderer.isOnStop);
		// restart then resume is to clear all three flags and bring both sounds back to 0.3.
		controller.restart().resume();
		assertFalse(renderer.isonpause2 || renderer.isOnPause || renderer.isOnStop);
		await(() -> player.getLeftVolume() == 0.3f && anthem.getLeftVolume() == 0.3f);

		KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
		// A locked keyguard, with the activity still resumed, is to mute the sound and hold the
		// frames as a pause does.
		shadowOf(keyguard).setKeyguardLocked(true);
		await(() -> player.getLeftVolume() == 0 && anthem.getLeftVolume() == 0);
		assertNoFrames();
		shadowOf(keyguard).setKeyguardLocked(false);
		await(() -> player.getLeftVolume() == 0.3f);
	}

	@Test
	public void engineIsToldWhetherInternetIsRequiredEvery30FramesOfflineAnd150Online() throws Exception {
		launch();
		MyRenderer renderer = renderer();
		await(() -> ShadowOgreActivityJNI.internetRequired == 0);
		// Online, the first report is 0, made at frame 31.
		assertEquals(31, ShadowOgreActivityJNI.internetRequiredAtFrame);
		assertTrue(renderer.bNetworkAvailable);

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		await(() -> ShadowOgreActivityJNI.internetRequired == 1);
		// Online reports come 151 frames apart, so the first one offline lands at 31 plus a
		// multiple of 151, such as 182 or 333.
		assertEquals(0, (ShadowOgreActivityJNI.internetRequiredAtFrame - 31) % 151);
		assertFalse(renderer.bNetworkAvailable);
		int offlineAt = ShadowOgreActivityJNI.internetRequiredAtFrame;
		await(() -> ShadowOgreActivityJNI.internetRequiredAtFrame > offlineAt);
		// Offline, the next report comes 31 frames later.
		assertEquals(offlineAt + 31, ShadowOgreActivityJNI.internetRequiredAtFrame);
	}
}
