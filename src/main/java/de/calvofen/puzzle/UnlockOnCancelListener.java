/*
 * When the dialog is cancelled, this plays sound 2, clears the activity's locked flag so a later
 * win check can act again, and dismisses the stored dialog.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.content.DialogInterface;

final class UnlockOnCancelListener implements DialogInterface.OnCancelListener {
	private MainActivity activity;
	private final Dialog dialog;

	UnlockOnCancelListener(MainActivity activity, Dialog d) {
		this.activity = activity;
		this.dialog = d;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		MainActivity.puzzleManager.playSound(2);
		this.activity.locked = false;
		this.dialog.dismiss();
	}
}
