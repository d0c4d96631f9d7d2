package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * This listener is triggered when the user pressed the submit button of the rating dialog.
 */
final class SubmitRatingListener implements View.OnClickListener {
    private MainActivity activity;
    private final Dialog dialog;

    /**
     * @param activity the MainActivity
     * @param dialog the rating dialog
     */
    SubmitRatingListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Klick-Sound
        MainActivity.puzzleManager.playSound(2);

        dialog.dismiss(); // Den Dialog schließen

        // Analytics - Bewertung
        if (activity.funRating > 0) {
            PuzzleManager.sendEvent(activity, "Ingame", "Paket '"+activity.prefs.getString("paket"+activity.packageNumber+"_originalname", "")+"'", "Bewertung Fun", activity.funRating);
        }
        if (activity.diffRating > 0) {
            PuzzleManager.sendEvent(activity, "Ingame", "Paket '"+activity.prefs.getString("paket"+activity.packageNumber+"_originalname", "")+"'", "Bewertung Difficulty", activity.diffRating);
        }

        // Setze Wert, das nun die Bewertung gemacht wurde
        activity.prefs.putInt("paket"+activity.packageNumber+"_rating", 1);
        // The flag is saved before finish(), as in BackToMenuListener.
        activity.prefs.putInt("back_to_menu", 1);
        activity.prefs.save();
        // zurück ins Hauptmenü
        MainActivity.puzzleManager.setActive(true);
        activity.finish();

    }
}
