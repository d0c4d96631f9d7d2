/*
 * Close button for a dialog over SettingsActivity; unlike the golden-hint buy listeners it starts
 * no purchase and only plays the tracker's sound.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * Plays sound 2, then closes the settings dialog.
 */
final class GoldenHintsCloseListener implements View.OnClickListener {

	private SettingsActivity activity;
	private final Dialog dialog;

	GoldenHintsCloseListener(final SettingsActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(2);
		dialog.dismiss();
	}

}
