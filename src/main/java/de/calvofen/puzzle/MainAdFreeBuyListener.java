/*
 * Handles the buy button of the in-game ad-free dialog: after an analytics event and sound 1, it
 * either starts a store purchase or unlocks ad-free directly, then closes the dialog and resumes
 * the game.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Buy-Button im AdFree-Dialog angeklickt
final class MainAdFreeBuyListener implements View.OnClickListener
{
	private MainActivity activity;
	private final Dialog d;
	MainAdFreeBuyListener(MainActivity activity, Dialog d) {
		this.activity = activity;
		this.d = d;
	}
	
    @Override
	public final void onClick(View v) {
    	// Analytics
    	MainActivity.puzzleManager.sendEvent(activity, "Kaufverhalten", "Dialoge", "Adfree-Dialog Buy-Button betätigt (Banner Ingame)", 0);
		MainActivity.puzzleManager.playSound(1);
		if (PuzzleManager.enabled) activity.billing.launchPurchase(activity, "remove_ads");
		else
		{
			// This branch runs when PuzzleManager.enabled is false, and no store flow runs in it:
			// billing is bound to this activity, ad-free is unlocked locally and the activity is
			// told to refresh.
			activity.billing.setActivity(activity);
			activity.billing.unlockAdFree();
			activity.onAdFreeChanged();
		}
		d.dismiss();
		activity.continueGame();
	}
}
