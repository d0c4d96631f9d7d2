package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * Turns sound effects on: stores settings_sound as 0 and commits it before the dialog closes.
 */
final class SoundOnListener implements View.OnClickListener {

	private SettingsActivity activity;
	private final Dialog dialog;

	SoundOnListener(final SettingsActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		activity.prefs.putInt("settings_sound", 0);
		activity.prefs.save();
		dialog.dismiss();
	}

}
