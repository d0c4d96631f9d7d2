/*
 * Click handler in MainActivity that leads to MoreActivity; the sound goes through the static
 * puzzleManager rather than an instance field.
 */
package de.calvofen.puzzle;

import android.view.View;

final class OpenShopClickListener implements View.OnClickListener {
    private MainActivity activity;
    
    OpenShopClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Plays the tap sound, then opens MoreActivity.
        MainActivity.puzzleManager.playSound(1);
        MainActivity.openMoreActivity(this.activity);
    }
}
