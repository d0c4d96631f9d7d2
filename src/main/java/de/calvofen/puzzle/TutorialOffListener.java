package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * Turns the tutorial off: stores settings_tutorial as 1 and commits it before the dialog closes.
 */
final class TutorialOffListener implements View.OnClickListener {

	private SettingsActivity activity;
	private final Dialog dialog;

	TutorialOffListener(final SettingsActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(2);
		activity.prefs.putInt("settings_tutorial", 1);
		activity.prefs.save();
		dialog.dismiss();
	}

}
