/*
 * Polls every 20 ms after a player move. While the activity is animating, it keeps reposting
 * itself and force-ends the animation once a tick limit is passed. Once idle with a complete
 * board, it locks the board and schedules the level finish.
 */
package de.calvofen.puzzle;

final class AnimationPollTask implements Runnable {
    final SwipeTouchListener parent;

    AnimationPollTask(SwipeTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.activity.animating) {
            // The tick limit grows with grid size, so a 5-wide grid allows 5*10+50 = 100 ticks.
            if (parent.activity.animTicks >= parent.activity.gridSize * 10 + 50) {

                parent.activity.busy = true;
                MainActivity.setMoveEnabled(parent.activity, 0);
                MainActivity.onAnimationDone(parent.activity);

            }

            // Reposts itself every 20 ms for as long as animating stays true.
            parent.activity.handler.postDelayed(this, 20L);
        } else if (!parent.activity.locked && MainActivity.isBoardComplete(parent.activity)) {
            parent.activity.locked = true;

            MainActivity.puzzleManager.startSoundEffects();

            // The turn count is read here, so levelSolved gets the value from the moment the board
            // was complete.
            parent.activity.handler.postDelayed(new DelayedAdvanceTask(this, parent.activity.turns), 400L);
        }
    }
}
