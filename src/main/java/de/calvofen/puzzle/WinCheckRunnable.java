/*
 * Runs after a move. If no win is already under way and the board is complete, it sets locked,
 * starts the sound effects and, 400 ms later, reports the turn count to levelSolved.
 */
package de.calvofen.puzzle;

final class WinCheckRunnable implements Runnable {
	final CellClickListener cellClick;

	WinCheckRunnable(CellClickListener cellClick) {
		this.cellClick = cellClick;
	}

	@Override
	public final void run() {
		if (!this.cellClick.activity.locked && MainActivity.isBoardComplete(this.cellClick.activity)) {
			// Setting locked before scheduling keeps a second queued check from starting the win
			// sequence twice.
			this.cellClick.activity.locked = true;
			MainActivity.puzzleManager.startSoundEffects();
			this.cellClick.activity.handler.postDelayed(new DelayedStepRunnable(this, this.cellClick.activity.turns), 400L);
		}
	}
}
