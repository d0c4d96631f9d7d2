package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Forwards the click to layout so its own handling runs; the activity argument is not kept.
 */
final class PremiumBuyNowListener implements View.OnClickListener {

	private final FrameLayout layout;

	PremiumBuyNowListener(final SettingsActivity activity, final FrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(final View v) {
		layout.performClick();
	}

}
