package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves the level chooser one page forward and updates both paging controls before refreshing.
 */
final class LevelPagerNextListener implements View.OnClickListener {

	private final FrameLayout endLayout;
	private final FrameLayout pageLayout;
	private ChooseLevel level;

	LevelPagerNextListener(final ChooseLevel level, final FrameLayout pageLayout, final FrameLayout endLayout) {
		this.level = level;
		this.pageLayout = pageLayout;
		this.endLayout = endLayout;
	}

	@Override
	public final void onClick(final View v) {
		level.puzzleManager.playSound(1);
		level.currentPage += 1;
		// Moving forward always leaves a page behind, so this control is shown.
		pageLayout.setVisibility(View.VISIBLE);
		// Hides endLayout once the new page reaches the unlocked total. With 20 per page and 45
		// unlocked, page 2 gives 40 and it stays; page 3 gives 60 and it hides.
		if (level.currentPage * level.levelsPerPage >= level.unlockedTotal) {
			endLayout.setVisibility(View.GONE);
		}
		level.refreshLevels();
	}

}
