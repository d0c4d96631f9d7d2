package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

final class ChooseLevelPageBackListener implements View.OnClickListener {
	private ChooseLevel activity;
	private final FrameLayout navLayout;
	private final FrameLayout hintLayout;

	ChooseLevelPageBackListener(ChooseLevel activity, FrameLayout navLayout,
			FrameLayout hintLayout) {
		this.activity = activity;
		this.navLayout = navLayout;
		this.hintLayout = hintLayout;
	}

	@Override
	public final void onClick(View view) {
		activity.puzzleManager.playSound(1);

		// After stepping back a later page exists again, so navLayout is shown; hintLayout is
		// hidden only on page 1.
		activity.currentPage--;

		this.navLayout.setVisibility(View.VISIBLE);
		if (activity.currentPage == 1)
			this.hintLayout.setVisibility(View.GONE);

		// Runs after the page change so the levels of the new page are shown.
		activity.refreshLevels();
	}
}
