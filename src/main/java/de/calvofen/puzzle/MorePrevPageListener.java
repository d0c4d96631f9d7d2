package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves back one page and updates both paging controls before refreshing.
 */
final class MorePrevPageListener implements View.OnClickListener {

	private final FrameLayout endLayout;
	private final FrameLayout pageLayout;
	private MoreActivity activity;

	MorePrevPageListener(final MoreActivity activity, final FrameLayout pageLayout, final FrameLayout endLayout) {
		this.activity = activity;
		this.pageLayout = pageLayout;
		this.endLayout = endLayout;
	}

	@Override
	public final void onClick(final View v) {
		activity.puzzleManager.playSound(1);
		activity.pageIndex -= 1;
		// Moving back always leaves a later page, so this control is shown.
		pageLayout.setVisibility(View.VISIBLE);
		// Page 1 is the first page, so endLayout is hidden on reaching it.
		if (activity.pageIndex == 1) {
			endLayout.setVisibility(View.GONE);
		}
		activity.refreshPage();
	}

}
