/*
 * Handles the rating dialog's never choice in a fixed order: sound, dismiss, an analytics event,
 * then the stored marker.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * Stores 2 in login_later as the "never" marker. RatingDialogRateListener uses 1 for "rated".
 */
final class RatingDialogNeverListener implements View.OnClickListener
{
	private MenuActivity activity;

	private final Dialog dialog;

	RatingDialogNeverListener(MenuActivity activity, Dialog dialog)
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
				"Never-Button aus Rate-Dialog betätigt", 0);
		// The value 2 is small enough never to be confused with a millisecond time stored by the
		// later choice.
		activity.prefs.putLong("login_later", 2L);
		activity.prefs.save();
	}
}
