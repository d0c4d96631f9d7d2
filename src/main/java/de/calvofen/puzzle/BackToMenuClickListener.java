/*
 * Handles the back-to-menu tap by first playing a sound. Mode 1 then ends the puzzle through
 * finishPuzzle. Any other mode marks the manager active, saves back_to_menu as 1 and finishes the
 * activity.
 */
package de.calvofen.puzzle;

import android.view.View;

final class BackToMenuClickListener implements View.OnClickListener {
    private MainActivity activity;
    
    BackToMenuClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.puzzleManager.playSound(2);
        if (this.activity.gameMode == 1) {
            this.activity.finishPuzzle();
        } else {
            MainActivity.puzzleManager.setActive(true);
            // Only mode 0 logs the exit, naming the package's stored original name and the current
            // level.
            if (this.activity.gameMode == 0) {
                PuzzleManager.sendEvent(this.activity, "Ingame", "Problemlevel", "Ausstieg Paket '" + this.activity.prefs.getString("paket" + this.activity.packageNumber + "_originalname", "") + "' bei Level " + this.activity.levelNumber, 0);
            }
            this.activity.prefs.putInt("back_to_menu", 1);
            this.activity.prefs.save();
            this.activity.finish();
        }
    }
}
