package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves one page forward and updates both paging controls before refreshing.
 */
final class MoreNextPageListener implements View.OnClickListener {

	private final FrameLayout endLayout;
	private final FrameLayout pageLayout;
	private MoreActivity activity;

	MoreNextPageListener(final MoreActivity activity, final FrameLayout pageLayout, final FrameLayout endLayout) {
		this.activity = activity;
		this.pageLayout = pageLayout;
		this.endLayout = endLayout;
	}

	@Override
	public final void onClick(final View v) {
		activity.puzzleManager.playSound(1);
		activity.pageIndex += 1;
		pageLayout.setVisibility(View.VISIBLE);
		// Hides endLayout once the page covers all items. With pageSize 6 and itemCount 14, page 2
		// gives 12 and it stays; page 3 gives 18 and it hides.
		if (activity.pageIndex * activity.pageSize >= activity.itemCount) {
			endLayout.setVisibility(View.GONE);
		}
		activity.refreshPage();
	}

}
