package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Passes option "so" to the activity and closes the dialog
final class MirrorDirectionSouthEastListener implements View.OnClickListener
{
	private MainActivity activity;
	private final Dialog d;
	MirrorDirectionSouthEastListener(MainActivity activity, Dialog d) {
		this.activity = activity;
		this.d = d;
	}
	
    @Override
	public final void onClick(View v) {
		// Last of the five option listeners. "so" is passed unchanged before dismissing.
		MainActivity.selectDirection(activity, "so");
		d.dismiss();
	}
}
