package de.calvofen.puzzle;

import android.view.View;

/**
 * Plays back sound 2, marks PuzzleManager active, then finishes the package screen.
 */
final class PackageExitListener implements View.OnClickListener {
	private ChooseLevelPackage activity;

	PackageExitListener(ChooseLevelPackage activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.helper.playSound(2);
		this.activity.helper.setActive(true);

		this.activity.finish();
	}
}
