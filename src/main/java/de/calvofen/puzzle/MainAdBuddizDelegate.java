/*
 * Receives interstitial callbacks from the AdBuddiz SDK and turns the click, failure and show
 * callbacks into Werbung/AdBuddiz analytics events through the shared puzzle manager. The caching
 * and hide callbacks do nothing.
 */
package de.calvofen.puzzle;

import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;

final class MainAdBuddizDelegate implements AdBuddizDelegate
{
	private MainActivity activity;
	MainAdBuddizDelegate(MainActivity activity) {
		this.activity = activity;
	}
		
    @Override
	public final void didCacheAd() {
    	
	}

    @Override
	public final void didClick() {
		// The label carries the ad location read from the adBuddizLocation preference, and falls
		// back to Unbekannt when that key was never written.
		MainActivity.puzzleManager.sendEvent(activity, "Werbung", "AdBuddiz", "Interstitial angeklickt (" + activity.prefs.getString("adBuddizLocation", "Unbekannt") + ")", 0);
    }

    @Override
	public final void didFailToShowAd(AdBuddizError adBuddizError) {
		MainActivity.puzzleManager.sendEvent(activity, "Werbung", "AdBuddiz", "Interstitial Fehler (" + adBuddizError + ")", 0);
    }

    @Override
	public final void didHideAd() {
    	
	}

    @Override
	public final void didShowAd() {
		MainActivity.puzzleManager.sendEvent(activity, "Werbung", "AdBuddiz", "Interstitial angezeigt (" + activity.prefs.getString("adBuddizLocation", "Unbekannt") + ")", 0);
	}
}
