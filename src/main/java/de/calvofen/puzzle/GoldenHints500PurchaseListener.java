package de.calvofen.puzzle;

import android.view.View;

/**
 * The string passed to buyItem names the item being bought.
 */
final class GoldenHints500PurchaseListener implements View.OnClickListener {

	private SettingsActivity activity;

	GoldenHints500PurchaseListener(final SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		activity.buyItem("golden_hints_500");
	}

}
