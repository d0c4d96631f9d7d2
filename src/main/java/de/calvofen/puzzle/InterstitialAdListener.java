/*
 * Sends analytics events through MainActivity's static puzzleManager when an interstitial fails to
 * load or takes the user out of the app, and loads the next ad whenever one is closed.
 */
package de.calvofen.puzzle;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {

	private MainActivity activity;

	InterstitialAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onAdLoaded() {
	}

	@Override
    public final void onAdFailedToLoad(int error) {
		MainActivity.puzzleManager.sendEvent(this.activity, "Werbung", "Admob", "Interstitial Fehler (" + error + ")", 0);
	}

	@Override
    public final void onAdOpened() {
	}
	
	@Override
    public final void onAdLeftApplication() {
		MainActivity.puzzleManager.sendEvent(this.activity, "Werbung", "Admob", "Interstitial angeklickt (Ingame)", 0);
	}

	@Override
    public final void onAdClosed() {
		// Reuses the activity's stored adRequest for the next load.
		this.activity.interstitialAd.loadAd(this.activity.adRequest);
	}
}
