/*
 * Links the music settings entry to SettingsActivity's static dialog method, passing along the
 * activity it was built with.
 */
package de.calvofen.puzzle;

import android.view.View;

/**
 * Plays click sound 1, then delegates to showMusicDialog().
 */
final class SettingsMusicListener implements View.OnClickListener {
	private SettingsActivity activity;

	SettingsMusicListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sound 1 marks opening; close listeners play 2.
		this.activity.tracker.playSound(1);

		SettingsActivity.showMusicDialog(this.activity);
	}
}
