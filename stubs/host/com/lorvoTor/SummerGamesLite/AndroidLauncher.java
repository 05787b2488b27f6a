// Stand-in for the Android launcher and device, which Robolectric hosts: the device gets the parts
// that Robolectric lacks (an accelerometer, media that plays), the launcher starts the manifest's
// launcher activity, and the start lets the game run for a few seconds, then quits it as a player
// does, with back and Yes.
package com.lorvoTor.SummerGamesLite;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncher {
	public static void main(String[] args) {
		Result result = new JUnitCore().run(AndroidLauncher.class);
		for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Starts the launcher activity through its creation and resume. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		return show(create());
	}

	/** Takes a created activity through its start and resume, onto the screen. */
	static ActivityController<? extends Activity> show(ActivityController<? extends Activity> created) {
		return created.start().postCreate(null).resume().visible().topActivityResumed(true);
	}

	/** Builds the device's missing parts and a fresh engine, then creates the launcher activity. */
	static ActivityController<? extends Activity> create() throws ClassNotFoundException {
		ShadowOgreActivityJNI.reset();
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).create();
	}

	/** Runs the main thread's messages for the given real time. */
	static void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(5);
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the main thread's messages until done holds, for 10 seconds at the most. */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			run(5);
		}
	}

	static void answerDialog(int button) throws InterruptedException {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		run(50);
	}

	/** Quits as a player does, with back and Yes, then lets Android destroy the activity. */
	static void quit(ActivityController<? extends Activity> controller) throws InterruptedException {
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		await(() -> content.getChildAt(0) instanceof GLSurfaceView);
		controller.get().onBackPressed();
		answerDialog(AlertDialog.BUTTON_POSITIVE);
		controller.pause().stop().destroy();
	}

	@Test
	public void start() throws Exception {
		ActivityController<? extends Activity> controller = create();
		Activity activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		System.out.println("Launcher: " + activity.getClass().getSimpleName() + " is created, showing " + content.getChildAt(0));
		show(controller);
		await(() -> content.getChildAt(0) instanceof GLSurfaceView);
		System.out.println("Launcher: the game's GL view is shown");
		run(3000);
		System.out.println("Launcher: back, then Yes");
		quit(controller);
		System.out.println("Launcher: the game has quit");
	}
}
