// Stand-in for the ad service's interstitial ad: no ad is served here, so one never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false in this stub; the real InterstitialAd returns true once an ad has loaded.
		return false;
	}

	public void show() {
	}
}
