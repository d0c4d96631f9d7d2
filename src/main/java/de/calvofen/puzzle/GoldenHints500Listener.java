package de.calvofen.puzzle;

import android.view.View;

/**
 * The string passed to buyProduct names the item being bought.
 */
final class GoldenHints500Listener implements View.OnClickListener {

	private SettingsActivity activity;

	GoldenHints500Listener(final SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		SettingsActivity.buyProduct(activity, "golden_hints_500");
	}

}
