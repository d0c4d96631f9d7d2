package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

/**
 * Only mode 0 with the box ticked saves "hints_warning" = 1.
 */
final class HintWarningClickListener implements View.OnClickListener {
	private MainActivity activity;
	private final int warningMode;
	private final CheckBox warningCheck;
	private final Dialog dialog;
	private final int rowIndex;
	private final int colIndex;

	HintWarningClickListener(MainActivity activity,  int type, CheckBox checkBox, Dialog d, int row, int col) {
		this.activity = activity;
		this.warningMode = type;
		this.warningCheck = checkBox;
		this.dialog = d;
		this.rowIndex = row;
		this.colIndex = col;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(1);
		if (this.warningMode == 0 && this.warningCheck.isChecked()) {
			this.activity.prefs.putInt("hints_warning", 1);
			this.activity.prefs.save();
		}

		// This dialog and activity.infoDialog both close before revealLine runs on (rowIndex,
		// colIndex).
		this.dialog.dismiss();
		this.activity.infoDialog.dismiss();
		MainActivity.revealLine(this.activity, this.rowIndex, this.colIndex, this.activity.levelData);
	}
}
