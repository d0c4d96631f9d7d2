/*
 * Handles the rate button of the improve dialog: plays sound 1, sends a Social/Rate analytics
 * event, records the click time in the preferences, then opens the app's store page.
 */
package de.calvofen.puzzle;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

//Rate-Button angeklickt
final class ImproveDialogRateListener implements View.OnClickListener
{
	private MenuActivity activity;
	ImproveDialogRateListener(MenuActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View v) {
		activity.helper.playSound(1);
		activity.helper.sendEvent(activity, "Social", "Rate", "Rate-Button aus Improve betätigt", 0);
		// The time is stored in whole seconds, because integer division drops the milliseconds, so
		// 12,999 ms becomes 12. save() follows so the value is written out.
		activity.prefs.putLong("ga_social_rate_duration", System.currentTimeMillis()/1000);
		activity.prefs.save();
		   
		// Opens an app that handles market: links; without one nothing opens.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=de.calvofen.puzzle")));
		} catch (ActivityNotFoundException e) {
		}
	}
}
