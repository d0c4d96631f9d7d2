package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, then continues with nextAction.
 */
final class SettingsAfterDismissListener implements View.OnClickListener {

	private SettingsActivity activity;
	private final Dialog dialog;

	SettingsAfterDismissListener(final SettingsActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		// The dialog is gone before nextAction runs.
		dialog.dismiss();
		activity.nextAction();
	}

}
