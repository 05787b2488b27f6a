// Stand-in for the ad SDK's InterstitialAd, which no registry here serves and which is not rebuilt:
// every load hands back an ad, and a shown ad is closed by its viewer after SHOWN_MILLIS; an ad
// shown over an activity that is not in the foreground fails to show. Each answer comes later, on
// the main thread, as the real SDK's do.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
	public static final long SHOWN_MILLIS = 5000;
	private FullScreenContentCallback callback = null;

	public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loadCallback.onAdLoaded(new InterstitialAd());
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	/** Shows the ad over the activity, which is to be in the foreground; else the show fails. */
	public void show(Activity activity) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		if (!activity.isResumed()) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onAdFailedToShowFullScreenContent(new AdError());
				}
			});
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onAdShowedFullScreenContent();
			}
		});
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				callback.onAdDismissedFullScreenContent();
			}
		}, SHOWN_MILLIS);
	}
}
