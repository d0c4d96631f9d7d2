package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class AdfreeDialogBuyListener implements View.OnClickListener {
	private SettingsActivity activity;
	private final Dialog dialog;

	AdfreeDialogBuyListener(SettingsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.activity.tracker.playSound(1);

		this.activity.tracker.sendEvent(activity, "Kaufverhalten", "Dialoge",
				"Adfree-Dialog Buy-Button betätigt (Settings)", 0);

		// If PuzzleManager.enabled is set, the "remove_ads" purchase starts. Otherwise ad-free is
		// unlocked locally and premium views are refreshed.
		if (PuzzleManager.enabled)
			this.activity.billing.launchPurchase(this.activity, "remove_ads");
		else {
			this.activity.billing.setActivity(this.activity);
			this.activity.billing.unlockAdFree();
			
			this.activity.updatePremiumViews();
		}

		// The dialog closes on both paths.
		this.dialog.dismiss();
	}
}
