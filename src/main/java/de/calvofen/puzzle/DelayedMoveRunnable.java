/*
 * Deferred end-of-level call: passes the parent task's activity and the turn count captured at
 * posting time to levelSolved.
 */
package de.calvofen.puzzle;

final class DelayedMoveRunnable implements Runnable
{
	private final int moveCount;

	private CellAnimationPollTask parent;

	DelayedMoveRunnable(CellAnimationPollTask parent, int moveCount)
	{
		this.parent = parent;
		this.moveCount = moveCount;
	}

	@Override
	public void run()
	{
		MainActivity.levelSolved(parent.touchListener.activity, moveCount);
	}
}
