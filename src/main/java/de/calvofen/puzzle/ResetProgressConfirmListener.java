/*
 * Confirms a progress reset: clears every entry in the ROWS preferences, shows a toast at the top,
 * reloads packages, refreshes premium views, then closes the dialog.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class ResetProgressConfirmListener implements View.OnClickListener {

	private SettingsActivity activity;
	private final Dialog dialog;

	ResetProgressConfirmListener(final SettingsActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		// commit() writes synchronously, so the file is already empty when loadPackages runs below.
		activity.getSharedPreferences("ROWS", Context.MODE_PRIVATE).edit().clear().commit();
		final Toast toast = Toast.makeText(activity, Html.fromHtml("<small>Reset successful</small>"), Toast.LENGTH_SHORT);
		// Replaces the short duration passed to makeText, so the toast shows for the long
		// duration.
		toast.setDuration(Toast.LENGTH_LONG);
		// Places it at the top edge, offset 20 pixels down.
		toast.setGravity(Gravity.TOP, 0, 20);
		toast.show();
		activity.tracker.loadPackages();
		activity.updatePremiumViews();
		dialog.dismiss();
	}

}
