/*
 * Closes a menu dialog on click after playing sound 2 through the activity's helper, the same
 * sound the other dismiss listeners here play.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class MenuDialogDismissListener implements View.OnClickListener {

	private MenuActivity activity;
	private final Dialog dialog;

	MenuDialogDismissListener(final MenuActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.helper.playSound(2);
		dialog.dismiss();
	}

}
