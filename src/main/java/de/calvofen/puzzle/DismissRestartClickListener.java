/*
 * Plays sound 2, dismisses the activity's current dialog, then calls calcStepCount on the
 * activity.
 */
package de.calvofen.puzzle;

import android.view.View;

final class DismissRestartClickListener implements View.OnClickListener
{
	private MainActivity activity;

	DismissRestartClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		MainActivity.puzzleManager.playSound(2);
		activity.dialog.dismiss();
		activity.calcStepCount();
	}
}
