package de.calvofen.puzzle;

import android.view.View;

/**
 * Plays the same sound and calls retryLevel, just like RetryClickListener.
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
