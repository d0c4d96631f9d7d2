/*
 * Starts challenge mode at difficulty 2 the same way the easy button does: sound 1 plays, the
 * helper is marked active, the dialog is dismissed, the mode and difficulty are saved, then
 * MainActivity is launched for a result with request code 1.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

// Open challenge mode with difficulty medium
final class PlayDialogMediumListener implements View.OnClickListener
{
	private MenuActivity activity;
	private final Dialog dialog;
	PlayDialogMediumListener(MenuActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
	public final void onClick(View v) {    	
		activity.helper.playSound(1);
		activity.helper.setActive(true);
		dialog.dismiss();
		activity.prefs.putInt("challenge_mode", 1);
		activity.prefs.putInt("challenge_difficulty", 2);
        activity.prefs.save();
        
		// Launch game activity
    	Intent intent = new Intent(activity, MainActivity.class);
		// reward_level is passed as the string false, as in the other difficulty listeners.
		intent.putExtra("reward_level", "false");
		activity.startActivityForResult(intent, 1);
	}
}
