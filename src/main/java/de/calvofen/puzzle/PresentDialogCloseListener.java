/*
 * Close handler used from RewardActivity2; the activity is kept only to reach its tracker, and the
 * dialog is bound at construction, so each dialog needs its own listener.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * Plays sound 2, then closes the opened-present dialog.
 */
final class PresentDialogCloseListener implements View.OnClickListener {

	private RewardActivity2 activity;
	private final Dialog dialog;

	PresentDialogCloseListener(final RewardActivity2 activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(2);
		dialog.dismiss();
	}

}
