/*
 * Click handler for one button of the direction dialog. It selects the south code "s", as also
 * produced by SwipeTouchListener, then closes the dialog.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class DirectionSouthListener implements View.OnClickListener {
    private MainActivity activity;
    private final Dialog dialog;

    DirectionSouthListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Richtung setzen
        MainActivity.selectDirection(activity,"s");
        dialog.dismiss();
    }
}
