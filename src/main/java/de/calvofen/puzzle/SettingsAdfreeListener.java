/*
 * Links the ad-free settings entry to SettingsActivity's static dialog method, passing along the
 * activity it was built with.
 */
package de.calvofen.puzzle;

import android.view.View;

/**
 * Plays click sound 1, then delegates to showAdfreeDialog().
 */
final class SettingsAdfreeListener implements View.OnClickListener {
	private SettingsActivity activity;

	SettingsAdfreeListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sound 1 marks opening; the close listeners play 2.
		this.activity.tracker.playSound(1);

		SettingsActivity.showAdfreeDialog(this.activity);
	}
}
