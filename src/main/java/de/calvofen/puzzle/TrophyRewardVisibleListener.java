/*
 * Tap handler for a reward trophy that is already visible. It captures the reward title, name,
 * text, date and trophy name at construction. After sound 1 it passes them unchanged to
 * showRewardDialog with true.
 */
package de.calvofen.puzzle;

import android.view.View;

final class TrophyRewardVisibleListener implements View.OnClickListener {
	private TrophyActivity activity;
	private final int index;
	private final String rewardTitle;
	private final String rewardName;
	private final String rewardText;
	private final String rewardDate;
	private final String trophyName;

	TrophyRewardVisibleListener(TrophyActivity activity, int index, String rewardTitle, String rewardName, String rewardText, String rewardDate, String trophyName) {
		this.activity = activity;
		this.index = index;
		this.rewardTitle = rewardTitle;
		this.rewardName = rewardName;
		this.rewardText = rewardText;
		this.rewardDate = rewardDate;
		this.trophyName = trophyName;
	}

	@Override
	public final void onClick(View view) {
		// Sound 1 plays here, whereas the tap on a not yet visible reward plays sound 2.
		activity.progress.playSound(1);

		TrophyActivity.showRewardDialog(activity, true, rewardTitle, rewardName, rewardText, rewardDate, trophyName);
	}
}
