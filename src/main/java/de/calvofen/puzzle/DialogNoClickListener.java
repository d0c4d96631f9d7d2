/*
 * The "no" button of a game dialog: plays sound 2 and dismisses it, leaving game state unchanged.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class DialogNoClickListener implements View.OnClickListener {
	private final Dialog dialog;

	DialogNoClickListener(MainActivity activity, Dialog d) {
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(2);
		this.dialog.dismiss();
	}
}
