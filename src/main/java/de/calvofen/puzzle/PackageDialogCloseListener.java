/*
 * Keeps the MoreActivity only to reach its tracker; the dialog to close is fixed at construction,
 * so each dialog needs its own instance.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * Plays sound 2, then closes the dialog.
 */
final class PackageDialogCloseListener implements View.OnClickListener {

	private MoreActivity activity;
	private final Dialog dialog;

	PackageDialogCloseListener(final MoreActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(2);
		dialog.dismiss();
	}

}
