/*
 * Posted by AnimationPollTask 400 ms after the board is complete, it hands the turn count captured
 * then to levelSolved.
 */
package de.calvofen.puzzle;

final class DelayedAdvanceTask implements Runnable {
    private AnimationPollTask parent;
    private final int moves;

    DelayedAdvanceTask(AnimationPollTask parent, int moves) {
        this.parent = parent;
        this.moves = moves;
    }

    @Override
    public final void run() {
        MainActivity.levelSolved(parent.parent.activity, moves);
    }
}
