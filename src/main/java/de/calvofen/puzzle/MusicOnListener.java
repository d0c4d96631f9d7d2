/*
 * Turns music on from the settings dialog: stores settings_music as 0, saves it, resumes the
 * music, then closes the dialog.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class MusicOnListener implements View.OnClickListener {

	private SettingsActivity activity;
	private final Dialog dialog;

	MusicOnListener(final SettingsActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		// 0 is the value MusicStartPlaybackListener checks before it starts the loop.
		activity.prefs.putInt("settings_music", 0);
		activity.prefs.save();
		activity.tracker.resumeMusic();
		dialog.dismiss();
	}

}
