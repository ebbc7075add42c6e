// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members
// MainActivity calls. It reaches no network.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
