/*
 * Start button of the timer dialog. It builds a MainCountdownTimer from timerStart and timerStep,
 * starts it, marks the timer as running and closes the dialog.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class StartTimerListener implements View.OnClickListener {
    private MainActivity activity;
    private final Dialog dialog;

    StartTimerListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Stoppuhr anlegen und starten
        MainActivity.puzzleManager.playSound(1);
        // activity.timer is replaced by a new instance on every click.
        activity.timer = new MainCountdownTimer(activity, activity.timerStart, activity.timerStep);
        activity.timer.start();
        MainActivity.setTimerRunning(activity, true);
        dialog.dismiss();
    }
}
