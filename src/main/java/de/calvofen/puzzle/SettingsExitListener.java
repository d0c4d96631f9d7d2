package de.calvofen.puzzle;

import android.view.View;

final class SettingsExitListener implements View.OnClickListener {
	private SettingsActivity activity;

	SettingsExitListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Marks the tracker active and plays back sound 2 before the settings screen finishes.
		this.activity.tracker.setActive(true);
		this.activity.tracker.playSound(2);
		this.activity.finish();
	}
}
