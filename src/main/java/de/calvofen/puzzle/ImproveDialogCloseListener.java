/*
 * Plays sound 2 and then dismisses the menu dialog passed to the constructor. It stores nothing
 * and starts nothing else.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Close listener
final class ImproveDialogCloseListener implements View.OnClickListener
{
	private MenuActivity activity;
	private final Dialog dialog;
	ImproveDialogCloseListener(MenuActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
	public final void onClick(View v) {
		activity.helper.playSound(2);
		// Dialog beenden
		dialog.dismiss();			
	}
}
