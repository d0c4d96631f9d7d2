/*
 * Dismisses a dialog shown over MenuActivity after playing sound 2 through the activity's helper;
 * nothing is stored and no other view changes.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class InfoDialogCloseListener implements View.OnClickListener
{
	private MenuActivity activity;
	private final Dialog dialog;
	InfoDialogCloseListener(MenuActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
	public final void onClick(View v) {
		activity.helper.playSound(2);
		// Close-only listener like the others, using sound 2.
		dialog.dismiss();
	}
}
