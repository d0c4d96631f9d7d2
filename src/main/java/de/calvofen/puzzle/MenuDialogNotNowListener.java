/*
 * Plays sound 2 and dismisses the menu dialog passed to the constructor. No preference is written
 * and no activity is started.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Close listener
final class MenuDialogNotNowListener implements View.OnClickListener
{
	private MenuActivity activity;
	private final Dialog dialog;
	MenuDialogNotNowListener(MenuActivity activity, Dialog dialog) {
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
