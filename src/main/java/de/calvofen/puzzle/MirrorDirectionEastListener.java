package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Dialog button that sets mirror direction "o", then closes the dialog
final class MirrorDirectionEastListener implements View.OnClickListener
{
	private MainActivity activity;
	private final Dialog d;
	MirrorDirectionEastListener(MainActivity activity, Dialog d) {
		this.activity = activity;
		this.d = d;
	}
	
    @Override
	public final void onClick(View v) {
		MainActivity.selectDirection(activity, "o");
		d.dismiss();
	}
}
