package de.calvofen.puzzle;

/**
 * Draws one delayed cell and counts down pendingCells. pendingCells must equal the number of these
 * runnables, so the last one to run calls setAnimating(false).
 */
final class DelayedCellRunnable implements Runnable {
	private MainActivity activity;
	private final int x;
	private final int y;
	private final String colour;
	private final String level;
	private final String dir;
	private final int index;

	DelayedCellRunnable(MainActivity activity, int x, int y, String colour, String level,
			String dir, int index) {
		this.activity = activity;
		this.x = x;
		this.y = y;
		this.colour = colour;
		this.level = level;
		this.dir = dir;
		this.index = index;
	}

	@Override
	public final void run() {
		this.activity.drawCell(this.x, this.y, this.colour, this.level, this.dir, this.index);
		this.activity.pendingCells = this.activity.pendingCells - 1;
		if (this.activity.pendingCells == 0) {
			MainActivity.setAnimating(this.activity, false);
		}
	}
}
