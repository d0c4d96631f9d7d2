/*
 * Dismisses a RewardActivity2 dialog on click, first playing sound 2 through the tracker, with no
 * other effect on the activity.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class RewardDialogDismissListener implements View.OnClickListener {

	private RewardActivity2 activity;
	private final Dialog dialog;

	RewardDialogDismissListener(final RewardActivity2 activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(2);
		dialog.dismiss();
	}

}
