package de.calvofen.puzzle;

import android.content.DialogInterface;
import android.widget.FrameLayout;

/**
 * Sends a dialog cancel to the layout's click handler, so cancelling and clicking take the same
 * path.
 */
final class ResultCancelClicker implements DialogInterface.OnCancelListener {
    private final FrameLayout layout;

    ResultCancelClicker(MainActivity activity, FrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Wird der Dialog abgebrochen (z. B. mit dem Zurück-Button), wird der Klick auf das Layout ausgelöst.
        layout.performClick();
    }
}
