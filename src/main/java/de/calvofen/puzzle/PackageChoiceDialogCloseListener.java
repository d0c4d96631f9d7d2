/*
 * Closes a dialog on the ChooseLevelPackage screen: a tap plays sound 2 through the activity's
 * helper, then dismisses the dialog captured at construction.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class PackageChoiceDialogCloseListener implements View.OnClickListener {
	private ChooseLevelPackage activity;
	private final Dialog dialog;

	PackageChoiceDialogCloseListener(ChooseLevelPackage activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.activity.helper.playSound(2);
		this.dialog.dismiss();
	}
}
