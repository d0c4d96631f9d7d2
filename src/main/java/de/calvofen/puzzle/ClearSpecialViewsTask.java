package de.calvofen.puzzle;

final class ClearSpecialViewsTask implements Runnable {
    private MainActivity activity;

    ClearSpecialViewsTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Empties every "_sonder" container. Column x and row y run from 1 to gridSize inclusive,
        // and ids are columnLabel(x) + y + "_sonder".
        int x = 1;
        while (x <= this.activity.gridSize) {
            int y = 1;
            while (y <= this.activity.gridSize) {
                this.activity.findContainer(MainActivity.columnLabel(x) + y + "_sonder").removeAllViews();
                ++y;
            }
            ++x;
        }
    }
}
