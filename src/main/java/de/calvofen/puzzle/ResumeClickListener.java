package de.calvofen.puzzle;

import android.view.View;

final class ResumeClickListener implements View.OnClickListener {
    private MainActivity activity;

    ResumeClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.puzzleManager.playSound(2);
        if (!this.activity.busy && !this.activity.animating && !this.activity.hintShowing) {
            // In a challenge at step 3, resuming stops the countdown and takes 3000 ms off the time
            // left; startRound then starts a new one. Pausing takes only 1000 ms.
            if (this.activity.gameMode == 1 && this.activity.step == 3) {
                this.activity.stopCountdown();
                this.activity.adjustTimer(-3000L);
            }
            MainActivity.setTimerRunning(this.activity, true);
            this.activity.startRound();
            this.activity.updateLevelView();
        }
    }
}
