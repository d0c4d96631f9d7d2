/*
 * Click handler for the 100 golden hints item in MoreActivity; it plays sound 1 first and passes
 * the activity itself to the static purchase call.
 */
package de.calvofen.puzzle;

import android.view.View;

/**
 * Buys this item id through MoreActivity.buyPackage.
 */
final class MoreGoldenHints100Listener implements View.OnClickListener {

	private MoreActivity activity;

	MoreGoldenHints100Listener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		MoreActivity.buyPackage(activity, "golden_hints_100");
	}

}
