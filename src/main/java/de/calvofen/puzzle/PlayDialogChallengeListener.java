/*
 * Handles the challenge button of the play dialog. If paket1_level20_access is still 0, it shows
 * an info message built from the paket1_name preference. Otherwise it reveals the hidden options
 * layout and slides its three buttons in from the top.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

// Shows the hidden options if level 20 is unlocked, otherwise a hint
final class PlayDialogChallengeListener implements View.OnClickListener
{
	private MenuActivity activity;
	private final Dialog dialog;
	private final LinearLayout moreLayout;
	PlayDialogChallengeListener(MenuActivity activity, LinearLayout moreLayout, Dialog dialog) {
		this.activity = activity;
		this.moreLayout = moreLayout;
		this.dialog = dialog;
	}
	
    @Override
	public final void onClick(View v) {
    	activity.helper.playSound(1);
		// A missing key reads as 0, so the options stay hidden until a non-zero value has been
		// stored under this key.
		if(activity.prefs.getInt("paket1_level20_access", 0) == 0)
		{
			String msg = activity.getString(R.string.pc_text_unlockLevel20, activity.prefs.getString("paket1_name", ""));
			activity.showInfoDialog(msg);
		} 
		else 
		{
			moreLayout.setVisibility(View.VISIBLE);
			// The argument to createSlideFromTop grows by 100 per button, from 0 for the first
			// button to 200 for the third.
			dialog.findViewById(R.id.social_more_first_button).startAnimation(activity.createSlideFromTop(0));
			dialog.findViewById(R.id.social_more_second_button).startAnimation(activity.createSlideFromTop(100));
			dialog.findViewById(R.id.social_more_third_button).startAnimation(activity.createSlideFromTop(200));
		}    
	}
}
