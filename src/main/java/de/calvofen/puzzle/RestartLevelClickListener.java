/*
 * Confirms a level restart from a dialog: sound 1, dismiss, then the static restartLevel followed
 * by resetState on the same activity.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class RestartLevelClickListener implements View.OnClickListener {
    private MainActivity activity;
    private final Dialog dialog;

    RestartLevelClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Klick-Sound
        MainActivity.puzzleManager.playSound(1);

        // Dialog schließen
        dialog.dismiss();
        // Spiel neustarten
        MainActivity.restartLevel(activity);
        // Runs second, after restartLevel has returned; WinRetryClickListener calls restartLevel
        // without this step.
        activity.resetState();
    }
}
