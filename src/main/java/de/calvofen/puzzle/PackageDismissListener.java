/*
 * A tap on the bound view plays sound 2 through the ChooseLevelPackage helper, then dismisses the
 * dialog passed in at construction.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class PackageDismissListener implements View.OnClickListener {
	private ChooseLevelPackage activity;
	private final Dialog dialog;

	PackageDismissListener(ChooseLevelPackage activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.activity.helper.playSound(2);
		this.dialog.dismiss();
	}
}
