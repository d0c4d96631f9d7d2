/*
 * Sells hint level 1 for the current level at a cost of two hints. A stored hint_moves of 0 means
 * nothing was bought yet. In that case, if regular plus golden hints exceed 1, it records level 1,
 * takes regular hints first and golden ones for the rest, saves prefs and refreshes both counters;
 * otherwise it shows the no-hints dialog. Any positive hint_moves shows the main_helpers_02 text,
 * so a higher hint bought first also reveals this one.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HintFirstMovesClickListener implements View.OnClickListener {
	private final LinearLayout nextHintLayout;

	private final TextView regularHintsView;

	private final TextView goldenHintsView;

	private final FrameLayout backgroundLayout;

	private final TextView messageView;

	private final int textSize;

	private final int hintLevel;

	private MainActivity activity;

	HintFirstMovesClickListener(MainActivity activity, int hintLevel,
			LinearLayout nextHintLayout, TextView regularHintsView,
			TextView goldenHintsView, FrameLayout backgroundLayout,
			TextView messageView, int textSize) {
		this.activity = activity;
		this.hintLevel = hintLevel;
		this.nextHintLayout = nextHintLayout;
		this.regularHintsView = regularHintsView;
		this.goldenHintsView = goldenHintsView;
		this.backgroundLayout = backgroundLayout;
		this.messageView = messageView;
		this.textSize = textSize;
	}

	@Override
	public void onClick(View v) {
		if (!activity.muteHintSound)
			MainActivity.puzzleManager.playSound(1);
		int moves = activity.prefs.getInt("paket" + activity.packageNumber
				+ "_level" + activity.levelNumber + "_hint_moves", 0);
		// Only 0 triggers a charge; the other hint listeners store 2, 3 or 4, which all skip
		// payment here.
		if (moves <= 0) {
			int activeHints = activity.prefs.getInt("paket" + activity.packageNumber + "_hints", 0);
			int goldenHints = activity.prefs.getInt("golden_hints", 0);
			// wenn der Spieler mind. 2 Tipps besitzt
			if ((activeHints + goldenHints) > 1) {
				PuzzleManager.sendEvent(activity, "Ingame", "Hints",
						"Hint 'First Moves' freigeschalten", 0);
				// The next hint's row is only revealed for hintLevel 2 and above.
				if(hintLevel > 1)
				{
					nextHintLayout.setVisibility(View.VISIBLE);
				}
				activity.prefs.putInt("paket" + activity.packageNumber
						+ "_level" + activity.levelNumber + "_hint_moves", 1);
				// zwei Tipps abziehen:
				// drei Fälle unterscheiden


				if (activeHints >= 2) {
					activeHints -= 2;
				} else {
					if (activeHints > 0) {
						activeHints--;
						goldenHints--;
						MainActivity.useGoldenHint(activity, 1);
					} else {
						goldenHints -= 2;
						MainActivity.useGoldenHint(activity, 2);
					}
				}
				activity.prefs.putInt("paket" + activity.packageNumber + "_hints", activeHints);
				activity.prefs.putInt("golden_hints", goldenHints);
				regularHintsView.setText("" + activeHints);
				goldenHintsView.setText("" + goldenHints);

				activity.prefs.save();
				moves = 1;
			} else
				// alle Hinweise aufgebraucht -> Anzeige, dass man keine Tipps besitzt!
				MainActivity.showNoHintsDialog(activity);
		}
		// moves was set to 1 on purchase above, so a fresh purchase and a repeat click both reach
		// this display.
		if (moves > 0) {
			backgroundLayout.setBackgroundResource(R.drawable.hint);
			messageView.setTextSize(this.textSize);
			messageView.setText(activity.getString(R.string.main_helpers_02));
			if(activity.skipHintUsage == false)
				activity.usedHints(1, hintLevel);
		}
	}
}
