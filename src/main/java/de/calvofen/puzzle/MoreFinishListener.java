/*
 * Closes MoreActivity on click: plays sound 2, sets the tracker active, then finishes, the same
 * steps RewardFinishListener takes.
 */
package de.calvofen.puzzle;

import android.view.View;

final class MoreFinishListener implements View.OnClickListener {

	private MoreActivity activity;

	MoreFinishListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(2);
		activity.tracker.setActive(true);
		activity.finish();
	}

}
