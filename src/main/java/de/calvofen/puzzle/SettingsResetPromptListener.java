/*
 * Plays sound 1, then asks SettingsActivity to show the reset progress dialog; this click changes
 * no stored data itself.
 */
package de.calvofen.puzzle;

import android.view.View;

final class SettingsResetPromptListener implements View.OnClickListener {

	private SettingsActivity activity;

	SettingsResetPromptListener(final SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		SettingsActivity.showResetProgressDialog(activity);
	}

}
