package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Dialog button that sets mirror direction "n", then closes the dialog
final class MirrorDirectionNorthListener implements View.OnClickListener
{
	private MainActivity activity;
	private final Dialog d;
	MirrorDirectionNorthListener(MainActivity activity, Dialog d) {
		this.activity = activity;
		this.d = d;
	}
	
    @Override
	public final void onClick(View v) {
		// Same as the other direction listeners. The direction is set before the dialog closes.
		MainActivity.selectDirection(activity, "n");
		d.dismiss();
	}
}
