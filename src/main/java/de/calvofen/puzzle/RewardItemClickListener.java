/*
 * Forwards a tap on a reward item to RewardActivity2.handleRewardItemClick, with the index fixed
 * at construction, after playing sound 1 through tracker.
 */
package de.calvofen.puzzle;

import android.view.View;

final class RewardItemClickListener implements View.OnClickListener {
	private RewardActivity2 activity;
	private final int index;

	RewardItemClickListener(RewardActivity2 activity, final int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		this.activity.tracker.playSound(1);

		RewardActivity2.handleRewardItemClick(this.activity, this.index);
	}
}
