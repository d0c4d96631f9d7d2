/*
 * Second half of a board reset. It reloads the level and only afterwards clears the busy flag.
 */
package de.calvofen.puzzle;

final class ResetDoneTask implements Runnable {
    private ResetBoardClickListener parent;

    ResetDoneTask(ResetBoardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MainActivity.reloadLevel(parent.activity);
        parent.activity.busy = false;
    }
}
