package de.calvofen.puzzle;

/**
 * Draws one delayed cell and counts down pendingRows. pendingRows must equal the number of these
 * runnables, so the last one to run calls setAnimating(false).
 */
final class DelayedCellRunnable implements Runnable {
	private MainActivity activity;
	private final int row;
	private final int column;
	private final String label1;
	private final String label2;
	private final String label3;
	private final int mode;

	DelayedCellRunnable(MainActivity activity, int row, int column, String label1, String label2,
			String label3, int mode) {
		this.activity = activity;
		this.row = row;
		this.column = column;
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.mode = mode;
	}

	@Override
	public final void run() {
		this.activity.drawCell(this.row, this.column, this.label1, this.label2, this.label3, this.mode);
		this.activity.pendingRows = this.activity.pendingRows - 1;
		if (this.activity.pendingRows == 0) {
			MainActivity.setAnimating(this.activity, false);
		}
	}
}
