/*
 * Stand-in for the ad service's full-screen ad: no ads are fetched. loadAd answers later on the main thread,
 * as the service does, and show() only logs that the interstitial is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private AdListener listener = new AdListener();

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		// This stub always reports a load, unlike the real service, which can fail.
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
	}

	public void show() {
		Log.i("InterstitialAd", "interstitial shown");
	}
}
