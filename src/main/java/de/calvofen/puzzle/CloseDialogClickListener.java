/*
 * Plays sound 2 on a tap and then dismisses the dialog passed to the constructor, with no other
 * effect on the game.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
	private final Dialog dialog;

	CloseDialogClickListener(MainActivity activity, Dialog d) {
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(2);
		this.dialog.dismiss();
	}
}
