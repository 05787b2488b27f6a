/*
 * Drives the launched game activity under Robolectric and checks its exchanges with the engine
 * through ShadowOgreActivityJNI: the splash before the GL view, the quit dialog, interstitial
 * slots with their muting, the rate-it dialog with its store and web links, and the quit texts per
 * locale. Each test starts through launch or AndroidLauncher.create and then waits with await,
 * which pumps the main looper while the GL thread renders frames on its own. GameTest.quit then
 * answers Yes to the quit dialog, unless the activity is already finishing.
 */
package com.lorvoTor.SummerGamesLite;

import static android.os.Looper.getMainLooper;
import static com.lorvoTor.SummerGamesLite.AndroidLauncher.answerDialog;
import static com.lorvoTor.SummerGamesLite.AndroidLauncher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Locale;

public class MyActivityTest extends GameTest {
	/**
	 * Scans every live thread's stack for a frame in MyActivity's run method; the quit test awaits
	 * the moment none is left.
	 */
	private static boolean pollingThreadRuns() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().equals(MyActivity.class.getName()) && frame.getMethodName().equals("run")) return true;
		return false;
	}

	@Test
	public void launchShowsSplashThenHandsTheEngineTheGameView() throws Exception {
		// Stops after create, so the first content view can be checked before start and resume
		// run.
		controller = AndroidLauncher.create();
		activity = (MyActivity) controller.get();
		View splash = View.inflate(activity, R.layout.main2, null);
		// The splash is matched by its background colour, read from a freshly inflated main2
		// layout.
		assertEquals(((ColorDrawable) splash.getBackground()).getColor(), ((ColorDrawable) content().getBackground()).getColor());
		AndroidLauncher.show(controller);

		renderer();
		// renderer() waits for a nonzero width, which only initWindow sets, so by here the engine
		// holds what the app handed it.
		assertSame(activity.getResources().getAssets(), ShadowOgreActivityJNI.assetManager);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, ShadowOgreActivityJNI.width);
		assertEquals(metrics.heightPixels, ShadowOgreActivityJNI.height);
		assertEquals(0, ShadowOgreActivityJNI.language);
		// The diagonal in inches: each side in pixels divided by its dpi, then combined by
		// Pythagoras; 3 by 4 inches gives 5.
		double inch = Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
		assertEquals(inch, ShadowOgreActivityJNI.inch, 0.001);
	}

	@Test
	public void backAsksBeforeQuittingAndYesEndsTheGame() throws Exception {
		launch();
		MyRenderer renderer = renderer();
		SoundManagerMP sounds = renderer.mSoundManager;
		// Slot 1 is started and its playing flag awaited, so the end of the test can check that
		// quitting stops it.
		ShadowOgreActivityJNI.askSound(1, 1);
		await(() -> ShadowOgreActivityJNI.isp[1] == 1);

		activity.onBackPressed();
		answerDialog(AlertDialog.BUTTON_NEGATIVE);
		int frames = ShadowOgreActivityJNI.frames;
		// After No, at least three more frames must be drawn, so the render loop was not held by
		// the dialog.
		await(() -> ShadowOgreActivityJNI.frames > frames + 2);
		assertFalse(activity.isFinishing());
		assertFalse(ShadowOgreActivityJNI.destroyed);

		AndroidLauncher.quit(controller);
		assertTrue(activity.isFinishing());
		// Quitting is expected to drop the renderer's sound manager and stop slot 1, whose playing
		// flag goes from 1 to 0.
		assertNull(renderer.mSoundManager);
		assertEquals(0, sounds.getIsPlaying()[1]);
		assertTrue(ShadowOgreActivityJNI.destroyed);
		// The polling thread may end only after destroy returns, so its end is awaited rather than
		// asserted.
		await(() -> !pollingThreadRuns());
	}

	private Object slot(int number) {
		// slot(5) reads the field interstitial5; the tests treat null as an empty slot.
		return ReflectionHelpers.getField(activity, "interstitial" + number);
	}

	@Test
	public void engineShowsTheHighestLoadedAdMutedUntilItIsDismissed() throws Exception {
		launch();
		MyRenderer renderer = renderer();
		ShadowOgreActivityJNI.askSound(1, 1);
		// InterstitialAd.load answers on the main thread, so the slots fill only while await pumps
		// the main looper.
		await(() -> renderer.isAdAsked && slot(1) != null && slot(5) != null);
		assertEquals(2, renderer.AdmobInitialized);
		ShadowMediaPlayer player = shadowOf(players(renderer.mSoundManager, "mPlayer")[1]);
		// 0.3 is the left volume of a playing sound at factor 1, the level that volume request 2
		// also sets.
		assertEquals(0.3f, player.getLeftVolume(), 0.001f);

		ShadowOgreActivityJNI.askShowAd();
		// Showing takes the highest loaded slot, 5, and empties it, while slots 4 and 1 stay
		// loaded; the sound is muted while the ad is up.
		await(() -> renderer.isOnAd && slot(5) == null);
		assertTrue(slot(4) != null && slot(1) != null);
		await(() -> player.getLeftVolume() == 0);

		// Moves the main looper's clock on by SHOWN_MILLIS, so the delayed dismiss runs without 5
		// seconds of real waiting; slot 5 is then reloaded and the sound restored.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(InterstitialAd.SHOWN_MILLIS));
		await(() -> !renderer.isOnAd && slot(5) != null);
		await(() -> player.getLeftVolume() > 0);

		// The engine asks for an ad as the player leaves: the ad fails to show, and the sound comes back with the player.
		int frames = ShadowOgreActivityJNI.frames;
		ShadowOgreActivityJNI.askShowAd();
		long end = System.currentTimeMillis() + 10000;
		while ((ShadowOgreActivityJNI.frames < frames + 2 || renderer.showAd) && System.currentTimeMillis() < end) Thread.sleep(5);
		// Paused, the activity is no longer resumed, so InterstitialAd.show reports a failure to
		// show, yet slot 5 has been emptied.
		controller.pause();
		AndroidLauncher.run(50);
		assertNull(slot(5));
		controller.resume();
		await(() -> !renderer.isOnAd && player.getLeftVolume() > 0);
	}

	@Test
	public void rateItOpensTheStoreOrElseTheWebPageAndTellsTheEngine() throws Exception {
		launch();
		ShadowActivity shadow = shadowOf(activity);
		// The first pass expects the market: link; the second, once market: links stop resolving,
		// expects the web page.
		String[] links = {"market://details?id=com.lorvoTor.SummerGamesLite", "https://play.google.com/store/apps/details?id=com.lorvoTor.SummerGamesLite"};
		for (int i = 0; i < links.length; i++) {
			ShadowOgreActivityJNI.askRateIt();
			await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
			answerDialog(AlertDialog.BUTTON_POSITIVE);
			assertEquals(links[i], shadow.getNextStartedActivity().getDataString());
			// Each Yes is reported to the engine once, so the count equals the pass number.
			assertEquals(i + 1, ShadowOgreActivityJNI.rateItAccepted);
			// From now on no activity takes market: links.
			shadowOf(activity.getApplication()).checkActivities(true);
			ResolveInfo browser = new ResolveInfo();
			browser.activityInfo = shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "browser.Main"));
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(links[1])), browser);
		}

		ShadowOgreActivityJNI.askRateIt();
		await(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// No closes the dialog, starts nothing and leaves the count at 2.
		answerDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadow.getNextStartedActivity());
		assertEquals(2, ShadowOgreActivityJNI.rateItAccepted);
	}

	@Test
	public void quitDialogSpeaksTheLanguageOfTheLocale() throws Exception {
		// Each case holds the locale, the message, then the positive and negative button texts;
		// Brazilian Portuguese expects the English texts.
		Object[][] cases = {
			{Locale.TAIWAN, "你要退出遊戲嗎?", "是", "沒有"},
			{Locale.CHINA, "你要退出游戏吗?", "是", "没有"},
			{Locale.FRANCE, "Souhaitez-vous quitter le jeu?", "Oui", "Non"},
			{new Locale("pt", "BR"), "Do you want to quit the game?", "Yes", "No"}};
		// The default locale is process-wide, so the finally block restores it even after a failed
		// assertion, lest later tests run in the last case's language.
		Locale initial = Locale.getDefault();
		try {
			for (Object[] texts : cases) {
				Locale.setDefault((Locale) texts[0]);
				launch();
				activity.onBackPressed();
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals(texts[1], shadowOf(dialog).getMessage());
				assertEquals(texts[2], dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
				assertEquals(texts[3], dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
				answerDialog(AlertDialog.BUTTON_NEGATIVE);
				// GameTest.quit answers Yes and destroys this launch before the next one; the
				// @After call then finds the activity finishing and does nothing.
				quit();
			}
		} finally {
			Locale.setDefault(initial);
		}
	}
}
