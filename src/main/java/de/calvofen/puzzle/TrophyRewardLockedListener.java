package de.calvofen.puzzle;

import android.view.View;

/**
 * Tap on a reward trophy that is not yet visible. The five texts captured here are passed through
 * unchanged; index never reaches showRewardDialog.
 */
final class TrophyRewardLockedListener implements View.OnClickListener {
	private TrophyActivity activity;
	private final int index;
	private final String rewardTitle;
	private final String rewardName;
	private final String rewardText;
	private final String rewardDate;
	private final String trophyName;

	TrophyRewardLockedListener(TrophyActivity activity, final int index,
			final String rewardTitle, final String rewardName,
			final String rewardText, final String rewardDate,
			final String trophyName) {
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
		// Plays sound 2 here, where the visible variant plays sound 1.
		activity.progress.playSound(2);

		TrophyActivity.showRewardDialog(activity, false, rewardTitle,
				rewardName, rewardText, rewardDate, trophyName);
	}
}
