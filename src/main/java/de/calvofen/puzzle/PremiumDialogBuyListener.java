package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class PremiumDialogBuyListener implements View.OnClickListener {

	private SettingsActivity activity;
	private final Dialog dialog;

	PremiumDialogBuyListener(final SettingsActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		// The dialog closes before tracking and billing start.
		dialog.dismiss();
		PuzzleManager.sendEvent(activity, "Kaufverhalten", "Dialoge", "Premium-Dialog Buy-Button bet\u00e4tigt (Settings)", 0);
		activity.tracker.playSound(1);
		// With PuzzleManager.enabled false, premium unlocks at once with no purchase. setActivity
		// runs first, and the views are refreshed here.
		if (PuzzleManager.enabled) {
			activity.billing.launchPurchase(activity, "premium");
		} else {
			activity.billing.setActivity(activity);
			activity.billing.unlockPremium();
			activity.updatePremiumViews();
		}
	}

}
