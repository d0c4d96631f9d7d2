/*
 * Leaves the trophy screen: plays sound 2, calls progress.setActive(true), then finishes
 * TrophyActivity.
 */
package de.calvofen.puzzle;

import android.view.View;

final class TrophyExitListener implements View.OnClickListener {
	private TrophyActivity activity;

	TrophyExitListener(TrophyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.progress.playSound(2);
		activity.progress.setActive(true);

		activity.finish();
	}
}
