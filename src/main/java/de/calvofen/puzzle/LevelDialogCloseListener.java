/*
 * Closes a dialog shown over the ChooseLevel screen: each tap plays sound 2 through the activity's
 * helper, then dismisses the dialog given at construction.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class LevelDialogCloseListener implements View.OnClickListener {
	private ChooseLevel activity;
	private final Dialog dialog;

	LevelDialogCloseListener(ChooseLevel activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.activity.helper.playSound(2);
		this.dialog.dismiss();
	}
}
