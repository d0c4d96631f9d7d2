package de.calvofen.puzzle;

import android.content.Intent;
import android.view.View;

// Reward-Button im Menü angeklickt
final class MenuRewardListener implements View.OnClickListener
{
	private MenuActivity activity;
	MenuRewardListener(MenuActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View v) {
    	activity.helper.setActive(true);
		activity.helper.playSound(1);
		
		// Start reward-activity
		Intent intent = new Intent(activity, RewardActivity2.class);
		// Same as HardChallengeRewardsListener but with no dialog to dismiss. Both use request code 1.
		activity.startActivityForResult(intent, 1);
		
	}
}
