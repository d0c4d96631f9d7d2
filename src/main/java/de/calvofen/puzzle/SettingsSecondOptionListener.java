package de.calvofen.puzzle;

import android.view.View;

/**
 * Plays click sound 1, then delegates to showAlternateConfirmDialog().
 */
final class SettingsSecondOptionListener implements View.OnClickListener {
	private SettingsActivity activity;

	SettingsSecondOptionListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.tracker.playSound(1);

		SettingsActivity.showAlternateConfirmDialog(this.activity);
	}
}
