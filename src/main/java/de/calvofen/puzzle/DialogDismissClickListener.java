/*
 * On a tap, plays sound 2 and closes the dialog given to the constructor, leaving all game state
 * untouched.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
	private final Dialog dialog;

	DialogDismissClickListener(MainActivity activity, Dialog d) {
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(2);
		this.dialog.dismiss();
	}
}
