package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wird ausgelöst, wenn der Nutzer den Tipp zur Anzahl der Tokens anklickt.
 */
final class HintTokenListener implements View.OnClickListener {
    /**
     * The unlock is stored per package and level in prefs. Once a hint is unlocked, later clicks
     * show it again at no cost.
     */
    private MainActivity activity;
    private final LinearLayout tokenLayout;
    private final TextView tokenText;
    private final TextView goldenText;
    private final FrameLayout hintLayout;
    private final TextView hintText;
    private final int textSize;
    private final int tokenCount;

    /**
     * Konstruktor
     * @param activity das MainActivity
     * @param tokenLayout wird beim Freischalten eingeblendet
     * @param tokenText Anzeige der Paket-Hints
     * @param goldenText Anzeige der Golden Hints
     * @param hintLayout Hintergrund des Tipps
     * @param hintText Text des Tipps
     * @param textSize Textgröße des Tipps
     * @param tokenCount Anzahl der Tokens im Level
     */
    HintTokenListener(MainActivity activity, LinearLayout tokenLayout, TextView tokenText, TextView goldenText, FrameLayout hintLayout, TextView hintText, int textSize, int tokenCount) {
        this.activity = activity;
        this.tokenLayout = tokenLayout;
        this.tokenText = tokenText;
        this.goldenText = goldenText;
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
        boolean hint2Active = activity.prefs.getInt("paket"+activity.packageNumber+"_level"+activity.levelNumber+"_hint_tokens", 0) > 0; // ist der Tipp bereits freigeschaltet?

        // Wenn der Tipp noch nicht freigeschaltet ist...
        if (!hint2Active) {
            // Nutzer darf Hint freischalten
            int availableHints	 = activity.prefs.getInt("paket"+activity.packageNumber+"_hints", 0);
            int availableGolden = activity.prefs.getInt("golden_hints", 0);

            // Wenn der Nutzer mindestens über Level oder Golden Hints verfügt...
            if (availableHints+availableGolden > 0) {
                // Tipp-Freischalten Analytic
                PuzzleManager.sendEvent(activity, "Ingame", "Hints", "Hint 'Token Number' freigeschalten", 0);

                // Einblenden
                tokenLayout.setVisibility(View.VISIBLE);
                // The unlock flag and the deduction go into prefs together and are persisted by
                // the single save() below.
                activity.prefs.putInt("paket"+activity.packageNumber+"_level"+activity.levelNumber+"_hint_tokens", 1);

                hint2Active = true;

                // Hint von Level abziehen
                if (availableHints > 0) {
                    // For example, 3 package hints are stored as 2 and the label shows "2". Golden
                    // hints stay untouched.
                    activity.prefs.putInt("paket"+activity.packageNumber+"_hints", availableHints-1);
                    tokenText.setText(""+(availableHints-1));

                    // Golden Hint abziehen
                } else if (availableGolden > 0) {
                    // The golden path also calls useGoldenHint with 1 before storing
                    // availableGolden-1.
                    MainActivity.useGoldenHint(activity, 1);
                    activity.prefs.putInt("golden_hints", availableGolden-1);
                    goldenText.setText(""+(availableGolden-1));
                }

                activity.prefs.save();
            } else {
                // Wenn der Nutzer über keine Hints verfügt:
                MainActivity.showNoHintsDialog(activity);

                hint2Active = false;
            }
        }

        // Runs both for a hint unlocked by this click and for one unlocked earlier.
        if (hint2Active) {
            hintLayout.setBackgroundResource(R.drawable.hint);

            hintText.setTextSize(textSize);
            hintText.setText("oken Number: This puzzle contains exactly "+tokenCount+" tokens.");
        }
    }
}
