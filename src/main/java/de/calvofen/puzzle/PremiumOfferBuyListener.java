package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, then continues with showPremiumDialog.
 */
final class PremiumOfferBuyListener implements View.OnClickListener {

	private SettingsActivity activity;
	private final Dialog dialog;

	PremiumOfferBuyListener(final SettingsActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		// The dialog is gone before showPremiumDialog runs.
		dialog.dismiss();
		SettingsActivity.showPremiumDialog(activity);
	}

}
