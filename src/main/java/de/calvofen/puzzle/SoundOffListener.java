package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * Turns sound effects off: stores settings_sound as 1 and commits it before the dialog closes.
 */
final class SoundOffListener implements View.OnClickListener {

	private SettingsActivity activity;
	private final Dialog dialog;

	SoundOffListener(final SettingsActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(2);
		activity.prefs.putInt("settings_sound", 1);
		activity.prefs.save();
		dialog.dismiss();
	}

}
