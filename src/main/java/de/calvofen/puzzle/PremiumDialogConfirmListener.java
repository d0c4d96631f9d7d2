/*
 * Buy button of the premium dialog in MoreActivity: after closing the dialog it sends a tracking
 * event and plays the tap sound, then either starts the "premium" purchase or unlocks directly.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class PremiumDialogConfirmListener implements View.OnClickListener {

	private MoreActivity activity;
	private final Dialog dialog;

	PremiumDialogConfirmListener(final MoreActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * The dialog closes first. With PuzzleManager.enabled false, premium unlocks at once and the
	 * page is refreshed.
	 */
	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
		// The category, action and label strings are fixed, and the value passed is 0.
		PuzzleManager.sendEvent(activity, "Kaufverhalten", "Dialoge", "Premium-Dialog Buy-Button bet\u00e4tigt", 0);
		activity.tracker.playSound(1);
		if (PuzzleManager.enabled) {
			activity.billing.launchPurchase(activity, "premium");
		} else {
			activity.billing.setActivity(activity);
			activity.billing.unlockPremium();
			activity.refreshPage();
		}
	}

}
