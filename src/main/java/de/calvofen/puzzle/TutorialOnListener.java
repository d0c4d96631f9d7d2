package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * Turns the tutorial on (MainActivity shows it while settings_tutorial is 0): stores 0 and
 * commits it before the dialog closes.
 */
final class TutorialOnListener implements View.OnClickListener {

	private SettingsActivity activity;
	private final Dialog dialog;

	TutorialOnListener(final SettingsActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		activity.prefs.putInt("settings_tutorial", 0);
		activity.prefs.save();
		dialog.dismiss();
	}

}
