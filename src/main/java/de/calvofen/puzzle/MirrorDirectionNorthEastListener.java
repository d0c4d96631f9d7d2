package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Dialog button that sets mirror direction "no", then closes the dialog
final class MirrorDirectionNorthEastListener implements View.OnClickListener
{
	private MainActivity activity;
	private final Dialog d;
	MirrorDirectionNorthEastListener(MainActivity activity, Dialog d) {
		this.activity = activity;
		this.d = d;
	}
	
    @Override
	public final void onClick(View v) {
		// The direction is set while the dialog is still open, then it is dismissed.
		MainActivity.selectDirection(activity, "no");
		d.dismiss();
	}
}
