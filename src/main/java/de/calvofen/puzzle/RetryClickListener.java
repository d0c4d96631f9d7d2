/*
 * Plays sound 1 and restarts the current level through MainActivity.restartLevel, as
 * WinRetryClickListener also does.
 */
package de.calvofen.puzzle;

import android.view.View;

final class RetryClickListener implements View.OnClickListener
{
	private MainActivity activity;

	RetryClickListener(MainActivity activity)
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
