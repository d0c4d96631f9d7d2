/*
 * Handles an in-game dialog button: it plays sound 2, closes the dialog, turns the pattern display
 * off and makes four marker views invisible.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Closes the dialog and hides the marker images
final class MainResetDialogListener implements View.OnClickListener
{
	private MainActivity activity;
	private final Dialog d;
	
	MainResetDialogListener(MainActivity activity, Dialog d) {
		this.activity = activity;
		this.d = d;
	}
	
    @Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(2);
		d.dismiss();
		activity.showPattern(false);
		// INVISIBLE keeps each view's space in the layout, unlike GONE, so the surrounding layout
		// does not shift.
		activity.findViewById(R.id.lav1_1).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.lav1_1_2).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.lav1_2).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.lav1_2_2).setVisibility(View.INVISIBLE);
	}
}
