package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Passes option "n" to the activity and closes the dialog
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
		// Same as the other option listeners. The item is selected before the dialog closes.
		MainActivity.selectDirection(activity, "n");
		d.dismiss();
	}
}
