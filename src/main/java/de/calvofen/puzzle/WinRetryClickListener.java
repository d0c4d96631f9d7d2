package de.calvofen.puzzle;

import android.view.View;

/**
 * The win dialog's "try again": plays the same sound and calls restartLevel, just like
 * RetryClickListener in the pause dialog.
 */
final class WinRetryClickListener implements View.OnClickListener
{
	private MainActivity activity;

	WinRetryClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		MainActivity.puzzleManager.playSound(1);
		MainActivity.restartLevel(activity);
	}
}
