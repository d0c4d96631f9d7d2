package de.calvofen.puzzle;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * login_later 1 marks "rated", 2 marks "never", and any other value is a millisecond time from
 * "later".
 */
final class RatingDialogRateListener implements View.OnClickListener
{
	private MenuActivity activity;

	private final Dialog dialog;

	RatingDialogRateListener(MenuActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		activity.helper.playSound(1);
		dialog.dismiss();
		PuzzleManager.sendEvent(activity, "Social", "Rate",
				"Rate-Button aus Rate-Dialog betätigt", 0);
		// schreibe die aktuelle Zeit (in Sekunden) in die Preferences
		activity.prefs.putLong("ga_social_rate_duration", System.currentTimeMillis() / 1000);
		// Commits before the store launch so that the rate time, in seconds, is saved first.
		activity.prefs.save();
		try {
			activity.startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse(
							"market://details?id=de.calvofen.puzzle")));
		} catch (ActivityNotFoundException e) {
			// No app store on the device: nothing opens, and the rating still counts as given.
		}
		// Written after the launch, in a second commit.
		activity.prefs.putLong("login_later", 1L);
		activity.prefs.save();
	}
}
