package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Dialog button that sets mirror direction "so", then closes the dialog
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
		MainActivity.selectDirection(activity, "so");
		d.dismiss();
	}
}
