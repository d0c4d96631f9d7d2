package de.calvofen.puzzle;

import android.view.View;

/**
 * Plays sound 1 and calls show1HintReg.
 */
final class MoreShowRateListener implements View.OnClickListener {

	private MoreActivity activity;

	MoreShowRateListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		activity.show1HintReg();
	}

}
