/*
 * Finishes a won level after a delay by calling levelSolved on the activity reached through the
 * win check, passing the move count captured at scheduling time.
 */
package de.calvofen.puzzle;

final class DelayedStepRunnable implements Runnable {
	private WinCheckRunnable winCheck;
	private final int moveCount;

	DelayedStepRunnable(WinCheckRunnable winCheck, int moves) {
		this.winCheck = winCheck;
		this.moveCount = moves;
	}

	@Override
	public final void run() {
		MainActivity.levelSolved(this.winCheck.cellClick.activity, this.moveCount);
	}
}
