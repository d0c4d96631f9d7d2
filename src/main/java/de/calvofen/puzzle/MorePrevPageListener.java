/*
 * Steps MoreActivity back one page: lowers pageIndex, shows the next button, hides the back button
 * on page 1, then redraws.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

final class MorePrevPageListener implements View.OnClickListener {

	private final FrameLayout backButton;
	private final FrameLayout nextButton;
	private MoreActivity activity;

	/**
	 * Takes nextButton before backButton, the reverse of MoreNextPageListener's order.
	 */
	MorePrevPageListener(final MoreActivity activity, final FrameLayout nextButton, final FrameLayout backButton) {
		this.activity = activity;
		this.nextButton = nextButton;
		this.backButton = backButton;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		activity.pageIndex -= 1;
		nextButton.setVisibility(View.VISIBLE);
		// Page 1 is the first page, so backButton is hidden on reaching it.
		if (activity.pageIndex == 1) {
			backButton.setVisibility(View.GONE);
		}
		// Runs last so the page is drawn with the lowered index.
		activity.refreshPage();
	}

}
