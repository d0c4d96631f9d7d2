/*
 * Confirms a hint warning. It plays sound 1 and may store a choice to skip the warning. It then
 * closes both dialogs and has revealLine replay lineCount lines for hintNo against the activity's
 * current level data.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

final class HintWarningClickListener implements View.OnClickListener {
	private MainActivity activity;
	private final int warningMode;
	private final CheckBox warningCheck;
	private final Dialog dialog;
	private final int lineCount;
	private final int hintNo;

	HintWarningClickListener(MainActivity activity,  int type, CheckBox checkBox, Dialog d, int lineCount, int hintNo) {
		this.activity = activity;
		this.warningMode = type;
		this.warningCheck = checkBox;
		this.dialog = d;
		this.lineCount = lineCount;
		this.hintNo = hintNo;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(1);
		// Only warning mode 0 reads the checkbox; ticking it stores hints_warning as 1 and saves
		// at once, while other modes leave the preference alone whatever the box shows.
		if (this.warningMode == 0 && this.warningCheck.isChecked()) {
			this.activity.prefs.putInt("hints_warning", 1);
			this.activity.prefs.save();
		}

		// This dialog and activity.infoDialog both close before revealLine replays lineCount
		// lines for hintNo.
		this.dialog.dismiss();
		this.activity.infoDialog.dismiss();
		MainActivity.revealLine(this.activity, this.lineCount, this.hintNo, this.activity.levelData);
	}
}
