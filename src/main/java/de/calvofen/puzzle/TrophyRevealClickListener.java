package de.calvofen.puzzle;

import android.view.View;

/**
 * Installed by TrophyRevealRunnable. It reaches the activity through the runnable and reports the
 * trophy as visible.
 */
final class TrophyRevealClickListener implements View.OnClickListener {
	private TrophyRevealRunnable parent;
	private final int index;

	TrophyRevealClickListener(TrophyRevealRunnable parent, final int index) {
		this.parent = parent;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		String message = "Die Trophy " + index
				+ " wurde angeklickt und ist sichtbar";
		parent.activity.puzzleManager.playSound(1);

		TrophyActivity.showTrophyDialog(parent.activity, true, index);
	}
}
