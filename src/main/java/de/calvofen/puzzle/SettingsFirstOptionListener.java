package de.calvofen.puzzle;

import android.view.View;

/**
 * Plays click sound 1, then delegates to showThemedConfirmDialog().
 */
final class SettingsFirstOptionListener implements View.OnClickListener {
	private SettingsActivity activity;

	SettingsFirstOptionListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.tracker.playSound(1);

		SettingsActivity.showThemedConfirmDialog(this.activity);
	}
}
