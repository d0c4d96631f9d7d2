package de.calvofen.puzzle;

import android.view.View;

/**
 * Tap on a reward trophy that is not yet visible. The five texts captured here are passed through
 * unchanged; index never reaches showRewardDialog.
 */
final class TrophyRewardLockedListener implements View.OnClickListener {
	private TrophyActivity activity;
	private final int index;
	private final String firstText;
	private final String secondText;
	private final String thirdText;
	private final String fourthText;
	private final String fifthText;

	TrophyRewardLockedListener(TrophyActivity activity, final int index,
			final String firstText, final String secondText,
			final String thirdText, final String fourthText,
			final String fifthText) {
		this.activity = activity;
		this.index = index;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
	}

	@Override
	public final void onClick(View view) {
		String message = "Die Reward-Trophy " + index
				+ " wurde angeklickt und ist NICHT sichtbar";

		// Plays sound 2 here, where the visible variant plays sound 1.
		activity.puzzleManager.playSound(2);

		TrophyActivity.showRewardDialog(activity, false, firstText,
				secondText, thirdText, fourthText, fifthText);
	}
}
