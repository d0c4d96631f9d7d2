/*
 * Turns music off from the settings dialog: stores settings_music as 1, saves it, stops the music,
 * then closes the dialog.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class MusicOffListener implements View.OnClickListener {

	private SettingsActivity activity;
	private final Dialog dialog;

	MusicOffListener(final SettingsActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(2);
		// 1 is off here; MusicOnListener stores 0 for on.
		activity.prefs.putInt("settings_music", 1);
		activity.prefs.save();
		activity.tracker.stopMusic();
		dialog.dismiss();
	}

}
