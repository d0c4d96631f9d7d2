/*
 * Resets the board from a dialog while keeping the move history and turn count. The level is then
 * reloaded in ResetDoneTask, posted to run after this click returns.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

final class ResetBoardClickListener implements View.OnClickListener {
    MainActivity activity;
    private final Dialog dialog;

    ResetBoardClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.puzzleManager.playSound(1);

        dialog.dismiss();

        // Zugverlauf und Zugzahl über das Zurücksetzen hinweg behalten
        ArrayList history = new ArrayList(activity.moveHistory);
        int moves = activity.turns;

        activity.clearBoard();
        activity.resetState();

        // A fresh copy of the backup is assigned after the reset.
        activity.moveHistory = new ArrayList(history);
        activity.turns = moves;

        // The reload runs from the message queue after this handler returns; ResetDoneTask then
        // clears busy.
        new Handler().postDelayed(new ResetDoneTask(this), 1L);
    }
}
