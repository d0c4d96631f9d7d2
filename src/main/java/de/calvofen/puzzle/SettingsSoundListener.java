/*
 * Links the sound settings entry to SettingsActivity's static dialog method, passing along the
 * activity it was built with.
 */
package de.calvofen.puzzle;

import android.view.View;

/**
 * Plays sound 1, then hands the click to showSoundDialog.
 */
final class SettingsSoundListener implements View.OnClickListener {

	private SettingsActivity activity;

	SettingsSoundListener(final SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Sound 1 marks opening; the close listeners play 2.
		activity.tracker.playSound(1);
		SettingsActivity.showSoundDialog(activity);
	}

}
