package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Forwards the click to the buy button so its own handling runs; the activity argument is not
 * kept.
 */
final class PremiumBuyNowListener implements View.OnClickListener {

	private final FrameLayout buyButton;

	PremiumBuyNowListener(final SettingsActivity activity, final FrameLayout buyButton) {
		this.buyButton = buyButton;
	}

	@Override
	public final void onClick(final View v) {
		buyButton.performClick();
	}

}
