package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves one page forward and updates both paging controls before refreshing.
 */
final class MoreNextPageListener implements View.OnClickListener {

	private final FrameLayout nextButton;
	private final FrameLayout backButton;
	private MoreActivity activity;

	MoreNextPageListener(final MoreActivity activity, final FrameLayout backButton, final FrameLayout nextButton) {
		this.activity = activity;
		this.backButton = backButton;
		this.nextButton = nextButton;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		activity.pageIndex += 1;
		backButton.setVisibility(View.VISIBLE);
		// Hides nextButton once the page covers all items. With pageSize 6 and itemCount 14, page 2
		// gives 12 and it stays; page 3 gives 18 and it hides.
		if (activity.pageIndex * activity.pageSize >= activity.itemCount) {
			nextButton.setVisibility(View.GONE);
		}
		activity.refreshPage();
	}

}
