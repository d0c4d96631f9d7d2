/*
 * Starts challenge mode at difficulty 1. After sound 1 and marking the helper active, it closes
 * the dialog, saves the mode and difficulty, and launches MainActivity for a result with request
 * code 1.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

// Open challenge mode with difficulty easy
final class PlayDialogEasyListener implements View.OnClickListener
{
	private MenuActivity activity;
	private final Dialog dialog;
	PlayDialogEasyListener(MenuActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
	public final void onClick(View v) {
		activity.helper.playSound(1);
		activity.helper.setActive(true);
		dialog.dismiss();
		activity.prefs.putInt("challenge_mode", 1);
		activity.prefs.putInt("challenge_difficulty", 1);
        // Both values are written out before startActivityForResult is called.
        activity.prefs.save();
        
		// Launch game activity
		Intent intent = new Intent(activity, MainActivity.class);
		// The flag is passed as the string false, not as a boolean extra.
		intent.putExtra("reward_level", "false");
		activity.startActivityForResult(intent, 1);
	}
}
