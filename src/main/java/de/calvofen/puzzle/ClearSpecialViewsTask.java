package de.calvofen.puzzle;

final class ClearSpecialViewsTask implements Runnable {
    private MainActivity activity;

    ClearSpecialViewsTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Empties every "_sonder" container. Row and column run from 1 to gridSize inclusive, and
        // ids are rowPrefix(row) + column + "_sonder".
        int n = 1;
        while (n <= this.activity.gridSize) {
            int n2 = 1;
            while (n2 <= this.activity.gridSize) {
                this.activity.findContainer(new StringBuilder(String.valueOf(MainActivity.columnLabel(n))).append(n2).append("_sonder").toString()).removeAllViews();
                ++n2;
            }
            ++n;
        }
    }
}
