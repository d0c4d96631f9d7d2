/*
 * Share button on a result screen. It builds subject, long and short texts containing the score
 * plus the store link, and opens ShareDialogHelper's dialog. It then sends an analytics event.
 */
package de.calvofen.puzzle;

import android.view.View;

final class ShareScoreListener implements View.OnClickListener {
    private MainActivity activity;
    private final int score;

    ShareScoreListener(MainActivity activity, int score) {
        this.activity = activity;
        this.score = score;
    }

    // Knopf Ergebnis teilen
    @Override
    public final void onClick(View view) {
        // Klick-Sound
        MainActivity.puzzleManager.playSound(1);

        String shareTextSubject = "Copu - Best Color Puzzle Game ";
        // The score is inserted as it is, so 1200 gives "Check out my score of 1200 points...".
        String shareTextIntro = "Check out my score of " +score+ " points in this cool puzzle game. https://play.google.com/store/apps/details?id=de.calvofen.puzzle";
        String shareShorttext = "I've got a score of " +score+ " in this great puzzle game. https://play.google.com/store/apps/details?id=de.calvofen.puzzle";
        String shareLinkurl = "https://play.google.com/store/apps/details?id=de.calvofen.puzzle";
        // The intro text is passed twice, filling two of the helper's text parameters.
        new ShareDialogHelper(activity,shareTextSubject,shareTextIntro,shareTextIntro,shareShorttext,shareLinkurl).showShareDialog();

        // Spiel teilen angeklickt
        // Counts presses of the share button. It is sent after showShareDialog returns.
        PuzzleManager.sendEvent(activity, "Social", "Share", "Share-Button aus Challenge betätigt", 0);
    }
}
