package de.calvofen.puzzle;

import android.view.View;

/**
 * Plays the same sound and calls retryLevel, just like RetryClickListener.
 */
final class NextLevelClickListener2 implements View.OnClickListener
{
	private MainActivity activity;

	NextLevelClickListener2(MainActivity activity)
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
