/*
 * Stand-in for the Facebook Audience Network interstitial, which cannot be had here. The app never
 * loads it, so it is never loaded and show() does nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
	}

	/**
	 * Always false, and show() shows nothing, unlike Audience Network's loaded interstitial.
	 */
	public boolean isAdLoaded() {
		return false;
	}

	public void show() {
	}
}
