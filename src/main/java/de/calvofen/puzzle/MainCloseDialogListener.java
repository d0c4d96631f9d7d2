/*
 * Closes an in-game dialog with sound 2, then calls continueGame, so gameplay resumes only after
 * the dialog has been dismissed.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

// Closes the dialog and continues the game
final class MainCloseDialogListener implements View.OnClickListener
{
	private MainActivity activity;
	private final Dialog d;
	MainCloseDialogListener(MainActivity activity, Dialog d) {
		this.activity = activity;
		this.d = d;
	}
	
    @Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(2);
		d.dismiss();
		activity.continueGame();
	}
}
