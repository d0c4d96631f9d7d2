/*
 * Plays sound 2, dismisses the dialog and then restarts the current level through
 * MainActivity.restartLevel, so the dialog is already closed when the restart begins.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class DismissAndResetClickListener implements View.OnClickListener {
	private MainActivity activity;
	private final Dialog dialog;

	DismissAndResetClickListener(MainActivity activity, Dialog d) {
		this.activity = activity;
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(2);
		this.dialog.dismiss();
		MainActivity.restartLevel(this.activity);
	}
}
