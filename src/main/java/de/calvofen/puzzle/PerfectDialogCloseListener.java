package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Closes the dialog; shows the special offer once its counter has reached 3
final class PerfectDialogCloseListener implements View.OnClickListener
{
	private MenuActivity activity;
	private final Dialog dialog;
	
	PerfectDialogCloseListener(MenuActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
	public final void onClick(View v) {
		activity.helper.playSound(2);

		dialog.dismiss();
		// The counter is only read here. At 3 or more the offer opens after this dialog closes;
		// otherwise nothing follows.
		if(activity.prefs.getInt("special_offer", 0) >= 3)
		{
		    activity.showSpecialOfferDialog();
		}
	}
}
