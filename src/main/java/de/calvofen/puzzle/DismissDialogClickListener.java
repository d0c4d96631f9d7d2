/*
 * Plays sound 2 through the menu activity's helper, then dismisses the dialog given at
 * construction; no other state changes.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener
{
	private MenuActivity activity;

	private final Dialog dialog;

	DismissDialogClickListener(MenuActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		activity.helper.playSound(2);
		dialog.dismiss();
	}
}
