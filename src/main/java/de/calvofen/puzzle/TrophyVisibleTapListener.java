package de.calvofen.puzzle;

import android.view.View;

/**
 * Tap on an already visible trophy: plays click sound 1, then calls showTrophyDialog with true
 * and the package id.
 */
final class TrophyVisibleTapListener implements View.OnClickListener {
	private TrophyActivity activity;
	private final int packageId;

	TrophyVisibleTapListener(TrophyActivity activity, final int packageId) {
		this.activity = activity;
		this.packageId = packageId;
	}

	@Override
	public final void onClick(View view) {
		activity.progress.playSound(1);

		TrophyActivity.showTrophyDialog(activity, true, packageId);
	}
}
