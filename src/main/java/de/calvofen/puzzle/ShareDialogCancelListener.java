/*
 * Cancels the share dialog: plays sound 2 through the helper's tracker, then dismisses the
 * helper's dialog.
 */
package de.calvofen.puzzle;

import android.view.View;

final class ShareDialogCancelListener implements View.OnClickListener {
	private ShareDialogHelper helper;
	
	ShareDialogCancelListener(ShareDialogHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {
		this.helper.tracker.playSound(2);
		this.helper.dialog.dismiss();
	}
}
