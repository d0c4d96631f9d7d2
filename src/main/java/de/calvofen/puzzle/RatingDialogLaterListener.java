/*
 * Handles the rating dialog's later button: plays sound 2, dismisses the dialog, sends a
 * Social/Rate event and stores the current time under login_later.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

import java.util.Date;

final class RatingDialogLaterListener implements View.OnClickListener
{
	private MenuActivity activity;

	private final Dialog dialog;

	RatingDialogLaterListener(MenuActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		activity.helper.playSound(2);
		dialog.dismiss();
		PuzzleManager.sendEvent(activity, "Social", "Rate",
				"Later-Button aus Rate-Dialog betätigt", 0);
		// Stored in epoch milliseconds; the rate button instead writes 1 to this key.
		activity.prefs.putLong("login_later", new Date().getTime());
		activity.prefs.save();
	}
}
