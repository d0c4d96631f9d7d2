package de.calvofen.puzzle;

import android.view.View;

final class PauseClickListener implements View.OnClickListener {
    private MainActivity activity;

    PauseClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.puzzleManager.playSound(2);
        // Ignored while busy, animating or showing a hint. The tap sound has already played by
        // then.
        if (!this.activity.busy && !this.activity.animating && !this.activity.hintShowing) {
            // In a challenge with its countdown running (step 3), pausing stops the countdown and
            // takes 1000 ms off the time left.
            if (this.activity.gameMode == 1 && this.activity.step == 3) {
                this.activity.stopCountdown();
                this.activity.adjustTimer(-1000L);
            }
            this.activity.pauseRound();
        }
    }
}
