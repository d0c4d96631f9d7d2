package de.calvofen.puzzle;

import android.view.View;

/**
 * Tap on a trophy that is not yet visible. showTrophyDialog receives false and the trophy index.
 */
final class TrophyLockedClickListener implements View.OnClickListener {
	private TrophyActivity activity;
	private final int index;

	TrophyLockedClickListener(TrophyActivity activity, final int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		String message = "Die Trophy " + index
				+ " wurde angeklickt und ist NICHT sichtbar";
		activity.puzzleManager.playSound(1);

		TrophyActivity.showTrophyDialog(activity, false, index);
	}
}
