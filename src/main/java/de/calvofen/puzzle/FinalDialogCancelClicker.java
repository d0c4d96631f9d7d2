package de.calvofen.puzzle;

import android.content.DialogInterface;
import android.widget.FrameLayout;

final class FinalDialogCancelClicker implements DialogInterface.OnCancelListener {
    private final FrameLayout layout;

    FinalDialogCancelClicker(MainActivity activity, FrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Wird der Dialog abgebrochen (z. B. mit dem Zurück-Button), wird der Klick auf das Layout ausgelöst.
        layout.performClick();
    }
}
