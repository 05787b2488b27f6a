// Stand-in for libSummerGamesLite, the native 3D engine and game that OgreActivityJNI wraps, which
// is not rebuilt: a Robolectric shadow with each native that the app calls and no game logic. It
// keeps what the app hands it, and answers with what its driver (a test or the start) asked of the
// engine.
package com.lorvoTor.SummerGamesLite;

import android.content.res.AssetManager;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(OgreActivityJNI.class)
public class ShadowOgreActivityJNI {
	static final int NBSOUND = 28;

	// What the app handed the engine.
	public static volatile AssetManager assetManager;
	public static volatile int width, height, language;
	public static volatile float inch;
	public static volatile int tiltY, tiltZ, frames;
	public static final int[] isp = new int[NBSOUND];
	public static final List<String> touches = new ArrayList<String>();
	public static volatile int internetRequired = -1, internetRequiredAtFrame;
	public static volatile int rateItAccepted;
	public static volatile boolean destroyed;

	// What the driver asked of the engine.
	private static final int[] sound = new int[NBSOUND];
	private static final float[] factor = new float[NBSOUND];
	// Requests other than the sounds' are kept in once, at these indexes. Each request is given once.
	private static final int VOLUME = 0, SHOW_AD = 1, RATE_IT = 2, FULLVERSION = 3;
	private static final int[] once = new int[4];
	private static int hymne;

	/** A fresh engine, as a new start of the app loads it. */
	public static synchronized void reset() {
		assetManager = null;
		width = height = language = tiltY = tiltZ = frames = rateItAccepted = internetRequiredAtFrame = 0;
		inch = 0;
		internetRequired = -1;
		destroyed = false;
		Arrays.fill(isp, 0);
		touches.clear();
		Arrays.fill(sound, 0);
		Arrays.fill(factor, 1);
		Arrays.fill(once, 0);
		hymne = 0;
	}

	/** Asks the app to start (1) or stop (2) the sound of a slot; slot 27 is the anthem. */
	public static synchronized void askSound(int slot, int request) {
		sound[slot] = request;
	}

	public static synchronized void askAnthem(int anthem, int request) {
		hymne = anthem;
		sound[NBSOUND - 1] = request;
	}

	public static synchronized void askFactor(int slot, float value) {
		factor[slot] = value;
	}

	/** 1 to 3, as the engine's volume setting. */
	public static synchronized void askVolume(int value) {
		once[VOLUME] = value;
	}

	public static synchronized void askShowAd() {
		once[SHOW_AD] = 1;
	}

	public static synchronized void askRateIt() {
		once[RATE_IT] = 1;
	}

	public static synchronized void askFullversion() {
		once[FULLVERSION] = 1;
	}

	/** Gives a request once: it reads 0 afterwards. */
	private static int take(int[] requests, int index) {
		int request = requests[index];
		requests[index] = 0;
		return request;
	}

	@Implementation
	public static void create(AssetManager pAssetMgr) {
		assetManager = pAssetMgr;
	}

	@Implementation
	public static void initWindow(Surface pSurface, int BackingWidth, int BackingHeight, int language, float deviceInch) {
		width = BackingWidth;
		height = BackingHeight;
		ShadowOgreActivityJNI.language = language;
		inch = deviceInch;
	}

	@Implementation
	public static synchronized int nativeRender(int tiltY, int tiltZ) {
		ShadowOgreActivityJNI.tiltY = tiltY;
		ShadowOgreActivityJNI.tiltZ = tiltZ;
		frames++;
		return 0;
	}

	@Implementation
	public static synchronized void nativeSetisp(int index, int val) {
		isp[index] = val;
	}

	@Implementation
	public static synchronized int nativeGetSound(int slot) {
		return take(sound, slot);
	}

	@Implementation
	public static synchronized int nativeGetHymne() {
		return hymne;
	}

	@Implementation
	public static synchronized float nativePostRender(int slot) {
		return factor[slot];
	}

	@Implementation
	public static synchronized int nativeGetVolume() {
		return take(once, VOLUME);
	}

	@Implementation
	public static synchronized int nativeGetShowAd() {
		return take(once, SHOW_AD);
	}

	@Implementation
	public static synchronized int nativeGetRateIt() {
		return take(once, RATE_IT);
	}

	@Implementation
	public static synchronized int nativeGetFullversion() {
		return take(once, FULLVERSION);
	}

	@Implementation
	public static synchronized int nativeSetAskInternetRequired(int value) {
		internetRequired = value;
		internetRequiredAtFrame = frames;
		return 0;
	}

	@Implementation
	public static int nativeSetRateItAccepted() {
		rateItAccepted++;
		return 0;
	}

	@Implementation
	public static synchronized void nativeOnDown(int pointerId, int x, int y) {
		touches.add("down " + pointerId + " " + x + " " + y);
	}

	@Implementation
	public static synchronized void nativeOnUp(int pointerId, int x, int y) {
		touches.add("up " + pointerId + " " + x + " " + y);
	}

	@Implementation
	public static synchronized void nativeOnMove(int pointerId, int x, int y) {
		touches.add("move " + pointerId + " " + x + " " + y);
	}

	@Implementation
	public static void destroy() {
		destroyed = true;
	}
}
