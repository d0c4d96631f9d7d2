package de.calvofen.puzzle;

/**
 * Resets moveCounter, then schedules one ReplayStepTask per line from the second line on.
 */
final class LineRevealRunnable implements Runnable {
	final MainActivity activity;
	private final int count;

	LineRevealRunnable(MainActivity activity, int count) {
		this.activity = activity;
		this.count = count;
	}

	@Override
	public final void run() {
		this.activity.moveCounter = 0;
		String[] lines = this.activity.levelData.split(";");

		for (int i = 2; i <= lines.length; i++) {
			this.activity.handler.postDelayed(
					new ReplayStepTask(this, this.count, i, lines),
					this.activity.gridSize * (100 * (i - 1)));
		}
	}
}
