/*
 * Declares the static native entry points that a native library implements. They cover setup and
 * teardown through an asset manager and a drawing Surface, a per-frame render call that takes two
 * tilt values, touch events reported per pointer, and integer or float queries for settings, ads,
 * anthems, sound slots and volume.
 */
package com.lorvoTor.SummerGamesLite;

import android.content.res.AssetManager;
import android.view.Surface;

// Wrapper for native library
public class OgreActivityJNI {

	/**
	 * @param pAssetMgr
	 *            Asset manager.
	 */
	public static native void create(AssetManager pAssetMgr);

	public static native int nativeSetRateItAccepted();

	public static native int nativeGetFullversion();

	public static native int nativeGetRateIt();

	public static native int nativeSetAskInternetRequired(int value);

	public static native int nativeGetShowAd();

	public static native int nativeGetHymne();

	public static native void initWindow(Surface pSurface, int BackingWidth,
			int BackingHeight, int language, float deviceInch);

	public static native int nativeRender(int tiltY, int tiltZ);

	/**
	 * Each touch handler takes a pointer id along with pixel coordinates, so that several fingers
	 * can be reported separately.
	 */
	public static native void nativeOnDown(final int pointerId, final int x, int y);

	public static native void nativeOnUp(final int pointerId, final int x, int y);

	public static native void nativeOnMove(final int pointerId, final int x, int y);

	public static native void termWindow();

	public static native void destroy();

	public static native int nativeGetSound(int slot);

	public static native float nativePostRender(int slot);

	public static native int nativeGetVolume();

	public static native void nativeSetisp(int index, int val);
}
