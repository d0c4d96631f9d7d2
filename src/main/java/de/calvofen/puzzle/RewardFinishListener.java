/*
 * Leaves the reward screen: plays sound 2, sets the tracker active, then finishes RewardActivity2,
 * matching MoreFinishListener.
 */
package de.calvofen.puzzle;

import android.view.View;

final class RewardFinishListener implements View.OnClickListener {

	private RewardActivity2 activity;

	RewardFinishListener(final RewardActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(2);
		activity.tracker.setActive(true);
		activity.finish();
	}

}
