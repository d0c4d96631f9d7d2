/*
 * Tap handler that TrophyRevealRunnable installs on a revealed trophy: plays sound 1, then calls
 * showTrophyDialog with true and the package id, using the parent's activity.
 */
package de.calvofen.puzzle;

import android.view.View;

final class TrophyRevealClickListener implements View.OnClickListener {
	private TrophyRevealRunnable parent;
	private final int packageId;

	TrophyRevealClickListener(TrophyRevealRunnable parent, final int packageId) {
		this.parent = parent;
		this.packageId = packageId;
	}

	@Override
	public final void onClick(View view) {
		parent.activity.progress.playSound(1);

		TrophyActivity.showTrophyDialog(parent.activity, true, packageId);
	}
}
