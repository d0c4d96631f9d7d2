/*
 * Exit button of a dialog. It plays click sound 2, dismisses the dialog and then leaves the game
 * through MainActivity.exitGame.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class ExitListener implements View.OnClickListener {
    private MainActivity activity;
    private final Dialog dialog;

    ExitListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Klick-Sound
        MainActivity.puzzleManager.playSound(2);

        dialog.dismiss();
        MainActivity.exitGame(activity);
    }
}
