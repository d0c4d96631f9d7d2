/*
 * Starts regular puzzle play from the menu's dialog: plays sound 1, marks the helper active,
 * dismisses the dialog and opens ChooseLevelPackage for a result with request code 1.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class PlayDialogPuzzlesListener implements View.OnClickListener
{
	private MenuActivity activity;

	private final Dialog dialog;

	PlayDialogPuzzlesListener(MenuActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		activity.helper.playSound(1);
		activity.helper.setActive(true);
		dialog.dismiss();
		// Both challenge prefs are reset to 0 and saved before the next activity starts.
		activity.prefs.putInt("challenge_mode", 0);
		activity.prefs.putInt("challenge_difficulty", 0);
		activity.prefs.save();

		Intent intent = new Intent(activity, ChooseLevelPackage.class);
		activity.startActivityForResult(intent, 1);
	}
}
