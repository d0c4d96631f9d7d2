package de.calvofen.puzzle;

import android.view.View;

/**
 * Opens the buy dialog for this item id instead of buying directly.
 */
final class MoreGoldenHints500Listener implements View.OnClickListener {

	private MoreActivity activity;

	MoreGoldenHints500Listener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		activity.showBuyHintDialog("golden_hints_500");
	}

}
