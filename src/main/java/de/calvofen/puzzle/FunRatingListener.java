package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * This listener is triggered when the user presses any button in the "rate fun" dialog.
 */
final class FunRatingListener implements View.OnClickListener {
    private MainActivity activity;
    private final LinearLayout layout;
    private final int rating;
    private final Dialog dialog;

    /**
     * @param activity the MainActivity
     * @param layout the layout that is shown once both ratings were made
     * @param rating the rating value that was chosen
     * @param dialog the rating dialog
     */
    FunRatingListener(MainActivity activity, LinearLayout layout, int rating, Dialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.rating = rating;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Klick-Sound
        MainActivity.puzzleManager.playSound(1);

        // wenn der Nutzer bisher noch nicht bestätigt hat...
        if (activity.funRating == 0)
            activity.ratingStep++; // ...dann wird jetzt weitergeschaltet.

        // Wenn der Nutzer beide Bewertungen vorgenommen hat...
        if (activity.ratingStep == 2) {
            layout.setVisibility(View.VISIBLE);
            activity.showRatingHint(2, 20);
            // Raising the step to 3 means the layout and hint are shown only once, on whichever
            // rating completes the pair.
            activity.ratingStep++;
        }

        // neue Bewertung übernehmen
        activity.funRating = rating;

        // Abstimmungssymbole aktualisieren
        for (int iVote = 1; iVote <= 5; iVote++) {
            int iResource = activity.getResources().getIdentifier("rating_fun_" + iVote, "id", activity.getPackageName());
            ((ImageView) dialog.findViewById(iResource)).setImageResource(R.drawable.rating_unselected);
        }
        int iResource = activity.getResources().getIdentifier("rating_fun_" + rating, "id", activity.getPackageName());
        ((ImageView) dialog.findViewById(iResource)).setImageResource(R.drawable.rating_selected);
    }
}
