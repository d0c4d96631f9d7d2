package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wird ausgelöst, wenn der Nutzer den Tipp zur Anzahl der Tokens anklickt.
 */
final class HintTokenNumberClickListener implements View.OnClickListener {
    /**
     * The unlock is stored per package and level in prefs. Once a hint is unlocked, later clicks
     * show it again at no cost.
     */
    private MainActivity activity;
    private final LinearLayout nextHintLayout;
    private final TextView regularHintsView;
    private final TextView goldenHintsView;
    private final FrameLayout hintLayout;
    private final TextView hintText;
    private final int textSize;
    private final int tokenCount;

    /**
     * Konstruktor
     * @param activity das MainActivity
     * @param nextHintLayout wird beim Freischalten eingeblendet
     * @param regularHintsView Anzeige der Paket-Hints
     * @param goldenHintsView Anzeige der Golden Hints
     * @param hintLayout Hintergrund des Tipps
     * @param hintText Text des Tipps
     * @param textSize Textgröße des Tipps
     * @param tokenCount Anzahl der Tokens im Level
     */
    HintTokenNumberClickListener(MainActivity activity, LinearLayout nextHintLayout, TextView regularHintsView, TextView goldenHintsView, FrameLayout hintLayout, TextView hintText, int textSize, int tokenCount) {
        this.activity = activity;
        this.nextHintLayout = nextHintLayout;
        this.regularHintsView = regularHintsView;
        this.goldenHintsView = goldenHintsView;
        this.hintLayout = hintLayout;
        this.hintText = hintText;
        this.textSize = textSize;
        this.tokenCount = tokenCount;
    }

    @Override
    public final void onClick(View view) {

        // Anzeigesound
        MainActivity.puzzleManager.playSound(1);

        // The same key is written below when the hint is unlocked.
        boolean unlocked = activity.prefs.getInt("paket"+activity.packageNumber+"_level"+activity.levelNumber+"_hint_tokens", 0) > 0; // ist der Tipp bereits freigeschaltet?

        // Wenn der Tipp noch nicht freigeschaltet ist...
        if (!unlocked) {
            // Nutzer darf Hint freischalten
            int availableHints	 = activity.prefs.getInt("paket"+activity.packageNumber+"_hints", 0);
            int availableGolden = activity.prefs.getInt("golden_hints", 0);

            // Wenn der Nutzer mindestens über Level oder Golden Hints verfügt...
            if (availableHints+availableGolden > 0) {
                // Tipp-Freischalten Analytic
                PuzzleManager.sendEvent(activity, "Ingame", "Hints", "Hint 'Token Number' freigeschalten", 0);

                // Einblenden
                nextHintLayout.setVisibility(View.VISIBLE);
                // The unlock flag and the deduction go into prefs together and are persisted by
                // the single save() below.
                activity.prefs.putInt("paket"+activity.packageNumber+"_level"+activity.levelNumber+"_hint_tokens", 1);

                unlocked = true;

                // Hint von Level abziehen
                if (availableHints > 0) {
                    // For example, 3 package hints are stored as 2 and the label shows "2". Golden
                    // hints stay untouched.
                    activity.prefs.putInt("paket"+activity.packageNumber+"_hints", availableHints-1);
                    regularHintsView.setText(""+(availableHints-1));

                    // Golden Hint abziehen
                } else if (availableGolden > 0) {
                    // The golden path also calls useGoldenHint with 1 before storing
                    // availableGolden-1.
                    MainActivity.useGoldenHint(activity, 1);
                    activity.prefs.putInt("golden_hints", availableGolden-1);
                    goldenHintsView.setText(""+(availableGolden-1));
                }

                activity.prefs.save();
            } else {
                // Wenn der Nutzer über keine Hints verfügt:
                MainActivity.showNoHintsDialog(activity);

                unlocked = false;
            }
        }

        // Runs both for a hint unlocked by this click and for one unlocked earlier.
        if (unlocked) {
            hintLayout.setBackgroundResource(R.drawable.hint);

            hintText.setTextSize(textSize);
            hintText.setText("oken Number: This puzzle contains exactly "+tokenCount+" tokens.");
        }
    }
}
