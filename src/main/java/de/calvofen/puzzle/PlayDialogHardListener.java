/*
 * Starts challenge mode at difficulty 3, but only once hard access has been granted. Otherwise it
 * shows the hard-challenge dialog and leaves this dialog open.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

// Open challenge mode with difficulty hard
final class PlayDialogHardListener implements View.OnClickListener
{
	private MenuActivity activity;
	private final Dialog dialog;
	PlayDialogHardListener(MenuActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
	public final void onClick(View v) {
		activity.helper.playSound(1);
		// A missing key reads as 0 and leads to showHardChallengeDialog. Any non-zero value takes
		// the same launch path as the easy and medium buttons, with difficulty 3.
		if(activity.prefs.getInt("reward_challenge_time_access_hard", 0) == 0) {
			activity.showHardChallengeDialog();
		} else {
			activity.helper.setActive(true);
			dialog.dismiss();
			activity.prefs.putInt("challenge_mode", 1);
			activity.prefs.putInt("challenge_difficulty", 3);
	        activity.prefs.save();
	        
			// Launch game activity
	    	Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("reward_level", "false");
			activity.startActivityForResult(intent, 1);
		}    
	}
}
