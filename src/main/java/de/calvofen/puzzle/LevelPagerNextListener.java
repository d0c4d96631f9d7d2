package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves the level chooser one page forward and updates both paging controls before refreshing.
 */
final class LevelPagerNextListener implements View.OnClickListener {

	private final FrameLayout nextButton;
	private final FrameLayout backButton;
	private ChooseLevel chooser;

	LevelPagerNextListener(final ChooseLevel chooser, final FrameLayout backButton, final FrameLayout nextButton) {
		this.chooser = chooser;
		this.backButton = backButton;
		this.nextButton = nextButton;
	}

	@Override
	public final void onClick(final View v) {
		chooser.helper.playSound(1);
		chooser.currentPage += 1;
		// Moving forward always leaves a page behind, so this control is shown.
		backButton.setVisibility(View.VISIBLE);
		// Hides nextButton once the new page reaches the level total. With 20 per page and 45
		// levels, page 2 gives 40 and it stays; page 3 gives 60 and it hides.
		if (chooser.currentPage * chooser.levelsPerPage >= chooser.levelTotal) {
			nextButton.setVisibility(View.GONE);
		}
		chooser.refreshLevels();
	}

}
