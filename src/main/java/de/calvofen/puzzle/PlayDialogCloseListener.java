/*
 * Closes the play dialog with sound 2 and does nothing more. Unlike the difficulty buttons, it
 * writes no preference and starts no activity.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Close dialog button listener
final class PlayDialogCloseListener implements View.OnClickListener
{
	private MenuActivity activity;
	private final Dialog dialog;
	PlayDialogCloseListener(MenuActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
	public final void onClick(View v) {
		// Touch-Sound abspielen
		activity.helper.playSound(2);
		// Dialog beenden
		dialog.dismiss();
	}
}
