package de.calvofen.puzzle;

import android.view.View;

/**
 * Visible counterpart of TrophyRewardLockedListener. It plays sound 1 and passes true with the
 * same five texts.
 */
final class TrophyRewardVisibleListener implements View.OnClickListener {
	private TrophyActivity activity;
	private final int index;
	private final String firstText;
	private final String secondText;
	private final String thirdText;
	private final String fourthText;
	private final String fifthText;

	TrophyRewardVisibleListener(TrophyActivity activity, int index, String firstText, String secondText, String thirdText, String fourthText, String fifthText) {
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
		String message = "Die Reward-Trophy " + index + " wurde angeklickt und ist sichtbar";
		activity.puzzleManager.playSound(1);

		TrophyActivity.showRewardDialog(activity, true, firstText, secondText, thirdText, fourthText, fifthText);
	}
}
