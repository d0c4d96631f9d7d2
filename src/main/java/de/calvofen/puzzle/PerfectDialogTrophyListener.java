/*
 * Handles the trophy button of a menu dialog: it plays sound 1, marks the helper active, closes
 * the dialog and starts TrophyActivity for a result with request code 1. Here the sound plays
 * before setActive.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

// Click trophy button in dialog onclickListener
final class PerfectDialogTrophyListener implements View.OnClickListener
{
	private MenuActivity activity;
	private final Dialog dialog;
	PerfectDialogTrophyListener(MenuActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
	public final void onClick(View v) {
    	activity.helper.playSound(1);
    	activity.helper.setActive(true);
    	
		dialog.dismiss();
		
		// Start trophy activity
		Intent intent = new Intent(activity, TrophyActivity.class);
		activity.startActivityForResult(intent, 1);
		
	}
}
