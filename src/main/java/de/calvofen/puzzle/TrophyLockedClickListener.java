package de.calvofen.puzzle;

import android.view.View;

/**
 * Tap on a trophy that is not yet visible. showTrophyDialog receives false and the package id.
 */
final class TrophyLockedClickListener implements View.OnClickListener {
	private TrophyActivity activity;
	private final int packageId;

	TrophyLockedClickListener(TrophyActivity activity, final int packageId) {
		this.activity = activity;
		this.packageId = packageId;
	}

	@Override
	public final void onClick(View view) {
		activity.progress.playSound(1);

		TrophyActivity.showTrophyDialog(activity, false, packageId);
	}
}
