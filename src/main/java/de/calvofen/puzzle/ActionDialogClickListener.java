package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * An empty key skips its step. firstKey goes to applyHint and secondKey to applyHint too; the level
 * refreshes in every case.
 */
final class ActionDialogClickListener implements View.OnClickListener {
	private MainActivity activity;
	private final Dialog dialog;
	private final String firstKey;
	private final String secondKey;

	ActionDialogClickListener(MainActivity activity, Dialog d, String first, String second) {
		this.activity = activity;
		this.dialog = d;
		this.firstKey = first;
		this.secondKey = second;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(1);
		this.dialog.dismiss();
		if (!this.firstKey.equals("")) {
			this.activity.applyHint(this.firstKey);
		}

		if (!this.secondKey.equals("")) {
			this.activity.applyHint(this.secondKey);
		}

		this.activity.refreshLevel();
	}
}
