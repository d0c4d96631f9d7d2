package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Passes option "nw" to the activity and closes the dialog
final class DirectionNorthWestListener implements View.OnClickListener
{
	private MainActivity activity;
	private final Dialog d;
	DirectionNorthWestListener(MainActivity activity, Dialog d) {
		this.activity = activity;
		this.d = d;
	}
	
    @Override
	public final void onClick(View v) {
		// One of five listeners that differ only in the string passed, here "nw".
		MainActivity.selectDirection(activity, "nw");
		d.dismiss();
	}
}
