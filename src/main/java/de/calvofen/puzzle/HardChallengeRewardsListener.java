/*
 * Handles the reward button of a menu dialog: it closes the dialog, marks the helper active, plays
 * sound 1, and then starts RewardActivity2 for a result with request code 1.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

// Click reward button in dialog onclickListener
final class HardChallengeRewardsListener implements View.OnClickListener
{
	private MenuActivity activity;
	private final Dialog dialog;
	HardChallengeRewardsListener(MenuActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
	public final void onClick(View v) {
    	dialog.dismiss();
    	activity.helper.setActive(true);
		activity.helper.playSound(1);
		
		// Start reward-activity
		Intent intent = new Intent(activity, RewardActivity2.class);
		activity.startActivityForResult(intent, 1);
		
	}
}
