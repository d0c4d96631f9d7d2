/*
 * Polls the activity after a player's move. While an animation runs, it reposts itself every 20
 * ms, and once animTicks reaches 10·gridSize+50 it also finishes the animation. When no animation
 * runs, it checks once for a completed board and posts a DelayedMoveRunnable carrying the current
 * turn count 400 ms later.
 */
package de.calvofen.puzzle;

final class CellAnimationPollTask implements Runnable
{
	final CellSwipeListener touchListener;

	CellAnimationPollTask(CellSwipeListener touchListener)
	{
		this.touchListener = touchListener;
	}

	@Override
	public void run()
	{
		if (touchListener.activity.animating)
		{
			// Animation nach (10 * gridSize) + 50 Schritten beenden
			if (touchListener.activity.animTicks >= (10 * touchListener.activity.gridSize) + 50)
			{
				touchListener.activity.busy = true;
				MainActivity.setMoveEnabled(touchListener.activity, 0);
				MainActivity.onAnimationDone(touchListener.activity);
			}

			touchListener.activity.handler.postDelayed(this, 20); // alle 20 MS wiederholen
		} else {
			// nur einmal ausführen
			if (touchListener.activity.locked == false && MainActivity.isBoardComplete(touchListener.activity))
			{
				// Setting locked before posting stops a later run from scheduling a second
				// levelSolved, and CellSwipeListener ignores swipes while it is set.
				touchListener.activity.locked = true;

				MainActivity.puzzleManager.startSoundEffects();
				
				// 400 ms verzögert
				touchListener.activity.handler.postDelayed(new DelayedMoveRunnable(this, touchListener.activity.turns), 400);
			}
		}
	}
}
