package com.lorvoTor.SummerGamesLite;

import static com.lorvoTor.SummerGamesLite.AndroidLauncher.answerDialog;
import static com.lorvoTor.SummerGamesLite.AndroidLauncher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
	private ActivityController<? extends Activity> controller;
	private MyActivity activity;

	private View content() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void launch() throws Exception {
		controller = AndroidLauncher.launch();
		activity = (MyActivity) controller.get();
	}

	private static boolean pollingThreadRuns() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().equals(MyActivity.class.getName()) && frame.getMethodName().equals("run")) return true;
		return false;
	}

	@After
	public void quit() throws Exception {
		if (controller == null || activity.isFinishing()) return;
		await(() -> content() instanceof GLSurfaceView);
		AndroidLauncher.quit(controller);
	}

	@Test
	public void launchShowsSplashThenHandsTheEngineTheGameView() throws Exception {
		controller = AndroidLauncher.create();
		activity = (MyActivity) controller.get();
		View splash = View.inflate(activity, R.layout.main2, null);
		assertEquals(((ColorDrawable) splash.getBackground()).getColor(), ((ColorDrawable) content().getBackground()).getColor());
		AndroidLauncher.show(controller);

		await(() -> ShadowOgreActivityJNI.width != 0);
		assertTrue(content() instanceof MyGLSurfaceView);
		assertSame(activity.getResources().getAssets(), ShadowOgreActivityJNI.assetManager);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, ShadowOgreActivityJNI.width);
		assertEquals(metrics.heightPixels, ShadowOgreActivityJNI.height);
		assertEquals(0, ShadowOgreActivityJNI.language);
		double inch = Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
		assertEquals(inch, ShadowOgreActivityJNI.inch, 0.001);
	}

	@Test
	public void backAsksBeforeQuittingAndYesEndsTheGame() throws Exception {
		launch();
		await(() -> content() instanceof GLSurfaceView);
		MyRenderer renderer = ((MyGLSurfaceView) content()).mRenderer;
		SoundManagerMP sounds = renderer.mSoundManager;
		ShadowOgreActivityJNI.askSound(1, 1);
		await(() -> ShadowOgreActivityJNI.isp[1] == 1);

		activity.onBackPressed();
		answerDialog(AlertDialog.BUTTON_NEGATIVE);
		int frames = ShadowOgreActivityJNI.frames;
		await(() -> ShadowOgreActivityJNI.frames > frames + 2);
		assertFalse(activity.isFinishing());
		assertFalse(ShadowOgreActivityJNI.destroyed);

		AndroidLauncher.quit(controller);
		assertTrue(activity.isFinishing());
		assertNull(renderer.mSoundManager);
		assertEquals(0, sounds.getIsPlaying()[1]);
		assertTrue(ShadowOgreActivityJNI.destroyed);
		await(() -> !pollingThreadRuns());
	}
}
