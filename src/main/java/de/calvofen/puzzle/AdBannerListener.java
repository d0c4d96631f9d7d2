/*
 * Reports banner ad results as analytics events through PuzzleManager.sendEvent with the held
 * activity. A failed load and an opened ad each send an event, and the other callbacks do nothing.
 */
package de.calvofen.puzzle;

import com.google.android.gms.ads.AdListener;

final class AdBannerListener extends AdListener {
    private MainActivity activity;
    
    AdBannerListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // The error code goes into the label, so code 3 gives "Banner Fehler (3)".
        PuzzleManager.sendEvent(this.activity, "Werbung", "Admob", "Banner Fehler (" + errorCode + ")", 0);
    }

    @Override
    public final void onAdLeftApplication() {
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdOpened() {
        PuzzleManager.sendEvent(this.activity, "Werbung", "Admob", "Banner angeklickt (Ingame)", 0);
    }
}
