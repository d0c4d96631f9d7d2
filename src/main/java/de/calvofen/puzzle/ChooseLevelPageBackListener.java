package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

final class ChooseLevelPageBackListener implements View.OnClickListener {
	private ChooseLevel activity;
	private final FrameLayout nextButton;
	private final FrameLayout backButton;

	ChooseLevelPageBackListener(ChooseLevel activity, FrameLayout nextButton,
			FrameLayout backButton) {
		this.activity = activity;
		this.nextButton = nextButton;
		this.backButton = backButton;
	}

	@Override
	public final void onClick(View view) {
		activity.helper.playSound(1);

		// After stepping back a later page exists again, so nextButton is shown; backButton is
		// hidden only on page 1.
		activity.currentPage--;

		this.nextButton.setVisibility(View.VISIBLE);
		if (activity.currentPage == 1)
			this.backButton.setVisibility(View.GONE);

		// Runs after the page change so the levels of the new page are shown.
		activity.refreshLevels();
	}
}
