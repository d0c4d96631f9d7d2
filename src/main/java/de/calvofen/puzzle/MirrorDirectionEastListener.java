package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Passes option "o" to the activity and closes the dialog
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
		// Passes "o" to selectNewItem first, then closes the dialog.
		MainActivity.selectDirection(activity, "o");
		d.dismiss();
	}
}
