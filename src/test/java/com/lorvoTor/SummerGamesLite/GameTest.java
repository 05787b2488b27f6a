package com.lorvoTor.SummerGamesLite;

import static com.lorvoTor.SummerGamesLite.AndroidLauncher.await;

import android.app.Activity;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Launches the game as the start does and quits it after each test, so that no polling thread is left. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	ActivityController<? extends Activity> controller;
	MyActivity activity;

	View content() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	void launch() throws Exception {
		controller = AndroidLauncher.launch();
		activity = (MyActivity) controller.get();
	}

	/** The renderer, once the GL view is shown and the engine has its window. */
	MyRenderer renderer() throws Exception {
		await(() -> content() instanceof GLSurfaceView && ShadowOgreActivityJNI.width != 0);
		return ((MyGLSurfaceView) content()).mRenderer;
	}

	static MediaPlayer[] players(SoundManagerMP sounds, String bank) {
		return ReflectionHelpers.getField(sounds, bank);
	}

	@After
	public void quit() throws Exception {
		if (controller != null && !activity.isFinishing()) AndroidLauncher.quit(controller);
	}
}
