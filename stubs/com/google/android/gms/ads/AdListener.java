/* Stand-in for the ad service: the listener that an ad calls once it has loaded or failed. */
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {}

	public void onAdFailedToLoad(int errorCode) {}
}
