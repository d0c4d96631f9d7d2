package de.calvofen.puzzle;

/**
 * Runs 400 ms after a replay ends and hands the captured move count to levelSolved.
 */
final class DelayedLevelTask implements Runnable {
    private ReplayStepTask parent;
    private final int moves;

    DelayedLevelTask(ReplayStepTask parent, int moves) {
        this.parent = parent;
        this.moves = moves;
    }

    @Override
    public final void run() {
        MainActivity.levelSolved(parent.holder.activity, moves);
    }
}
