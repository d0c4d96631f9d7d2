package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Dialog button that sets arrow direction "nw", then closes the dialog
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
		MainActivity.selectDirection(activity, "nw");
		d.dismiss();
	}
}
