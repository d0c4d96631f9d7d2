/*
 * Back-to-menu button of a dialog. It plays sound 2, closes the dialog, saves a back_to_menu flag
 * of 1 and finishes the activity.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class BackToMenuListener implements View.OnClickListener {
    private MainActivity activity;
    private final Dialog dialog;

    BackToMenuListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Klick-Sound
        MainActivity.puzzleManager.playSound(2);

        dialog.dismiss(); // Dialog schließen
        // zurück ins Hauptmenü
        MainActivity.puzzleManager.setActive(true);
        // The flag is written and saved before finish(), so it is stored once the activity closes.
        activity.prefs.putInt("back_to_menu", 1);
        activity.prefs.save();
        activity.finish();
    }
}
