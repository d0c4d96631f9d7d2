/*
 * Closes a dialog on the TrophyActivity screen: plays sound 2 through the activity's progress
 * object, then dismisses the dialog.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class RewardInfoCloseListener implements View.OnClickListener {
	private TrophyActivity activity;
	private final Dialog dialog;

	RewardInfoCloseListener(TrophyActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.activity.progress.playSound(2);
		this.dialog.dismiss();
	}
}
