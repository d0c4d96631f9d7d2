/*
 * Behaves like MoreNoLevelsListener: the held MoreActivity supplies the tracker for the sound and
 * is passed to the static showPremiumDialog.
 */
package de.calvofen.puzzle;

import android.view.View;

/**
 * Plays sound 1 and opens the premium dialog.
 */
final class MorePremiumOfferListener implements View.OnClickListener {

	private MoreActivity activity;

	MorePremiumOfferListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		MoreActivity.showPremiumDialog(activity);
	}

}
