/*
 * Plays a sound on each tap but requests a hint from MainActivity only when the activity is
 * neither busy nor animating; other taps just make the sound.
 */
package de.calvofen.puzzle;

import android.view.View;

final class HintClickListener implements View.OnClickListener {
    private MainActivity activity;
    
    HintClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.puzzleManager.playSound(1);
        if (!this.activity.busy && !this.activity.animating) {
            MainActivity.requestHint(this.activity);
        }
    }
}
