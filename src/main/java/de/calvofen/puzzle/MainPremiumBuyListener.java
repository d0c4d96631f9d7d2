package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Buy-Button im Premium-Dialog angeklickt
final class MainPremiumBuyListener implements View.OnClickListener
{
	private MainActivity activity;
	private final Dialog d;
	MainPremiumBuyListener(MainActivity activity, Dialog d) {
		this.activity = activity;
		this.d = d;
	}
	
    @Override
	public final void onClick(View v) {
    	d.dismiss();
    	// Analytics
    	MainActivity.puzzleManager.sendEvent(activity, "Kaufverhalten", "Dialoge", "Premium-Dialog Buy-Button betätigt (Banner Ingame)", 0);
		MainActivity.puzzleManager.playSound(1);
		// When PuzzleManager.enabled is set, the store purchase runs. Otherwise premium is
		// unlocked locally and purchases are refreshed at once.
		if (PuzzleManager.enabled) activity.billing.launchPurchase(activity, "premium");
		else
		{
			activity.billing.setActivity(activity);
			activity.billing.unlockPremium();
			activity.onAdFreeChanged();
		}
		d.dismiss();
		// The game continues right after launchPurchase returns, while the store flow may still be
		// open.
		activity.continueGame();
	}
}
