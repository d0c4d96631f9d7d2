package de.calvofen.puzzle;

import android.view.View;

/**
 * Tap on an already visible trophy: plays click sound 1, then calls showTrophyDialog with true
 * and the index.
 */
final class TrophyVisibleTapListener implements View.OnClickListener {
	private TrophyActivity activity;
	private final int index;

	TrophyVisibleTapListener(TrophyActivity activity, final int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		String message = "Die Trophy " + index
				+ " wurde angeklickt und ist sichtbar";
		activity.puzzleManager.playSound(1);

		TrophyActivity.showTrophyDialog(activity, true, index);
	}
}
