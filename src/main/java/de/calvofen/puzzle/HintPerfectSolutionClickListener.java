/*
 * Sells hint level 4, the highest value any hint listener stores, at a cost of five hints; unlike
 * the other levels it reveals no further hint row. While hint_moves is below 4, a click charges
 * the player or, if fewer than five hints are owned, shows the no-hints dialog. Charging takes
 * regular package hints first and golden ones for the rest, stores 4, saves prefs and updates both
 * counters. Once hint_moves is 4, each click shows main_helpers_05 and, unless skipHintUsage is
 * set, reports usage 4 to usedHints.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

final class HintPerfectSolutionClickListener implements View.OnClickListener {
	private final TextView regularHintsView;

	private final TextView goldenHintsView;

	private final FrameLayout backgroundLayout;

	private final TextView messageView;

	private final int textSize;

	private final int hintLevel;

	private MainActivity activity;

	HintPerfectSolutionClickListener(MainActivity activity,
			TextView regularHintsView, TextView goldenHintsView,
			FrameLayout backgroundLayout, TextView messageView, int textSize,
			int hintLevel) {
		this.activity = activity;
		this.regularHintsView = regularHintsView;
		this.goldenHintsView = goldenHintsView;
		this.backgroundLayout = backgroundLayout;
		this.messageView = messageView;
		this.textSize = textSize;
		this.hintLevel = hintLevel;
	}

	@Override
	public void onClick(View v) {
		if (!activity.muteHintSound)
			MainActivity.puzzleManager.playSound(1);
		int moves = activity.prefs.getInt("paket" + activity.packageNumber
				+ "_level" + activity.levelNumber + "_hint_moves", 0);
		// A player who bought only levels 1 to 3 still pays the full five hints here.
		if (moves < 4)
		// Tipp noch nicht benutzt
		{
			int activeHints = activity.prefs.getInt("paket" + activity.packageNumber + "_hints", 0);
			int goldenHints = activity.prefs.getInt("golden_hints", 0);

			// wenn der Spieler mind. 5 Tipps besitzt
			if ((activeHints + goldenHints) > 4)
			{
				PuzzleManager.sendEvent(activity, "Ingame", "Hints",
						"Hint 'Perfect Solution' freigeschalten", 0);
				activity.prefs.putInt("paket" + activity.packageNumber + "_level" + activity.levelNumber + "_hint_moves", 4);
				// fünf Tipps abziehen
				// klappt für 6 verschiedene Fälle:
				if (activeHints >= 5) {
					activeHints -= 5;
				} else {
					if (activeHints >= 4) {
						activeHints -= 4;
						goldenHints--;
						MainActivity.useGoldenHint(activity, 1);
					} else {
						if (activeHints >= 3) {
							activeHints -= 3;
							goldenHints -= 2;
							MainActivity.useGoldenHint(activity, 2);
						} else {
							if (activeHints >= 2) {
								activeHints -= 2;
								goldenHints -= 3;
								MainActivity.useGoldenHint(activity, 3);
							} else {
								if (activeHints > 0) {
									activeHints--;
									goldenHints -= 4;
									MainActivity.useGoldenHint(activity, 4);
								} else {
									goldenHints -= 5;
									MainActivity.useGoldenHint(activity, 5);
								}
							}
						}
					}
				}
				activity.prefs.putInt("paket" + activity.packageNumber + "_hints", activeHints);
				activity.prefs.putInt("golden_hints", goldenHints);
				regularHintsView.setText(""+activeHints);
				goldenHintsView.setText("" + goldenHints);

				activity.prefs.save();
				moves = 4;
			} else
				// nicht genügend Tipps vorhanden
				MainActivity.showNoHintsDialog(activity);
		}
		// Also reached on repeat clicks, which make no charge.
		if (moves >= 4) {
			backgroundLayout.setBackgroundResource(R.drawable.hint);
			messageView.setTextSize(this.textSize);
			messageView.setText(activity.getString(R.string.main_helpers_05));
			if(activity.skipHintUsage == false)
				activity.usedHints(4, hintLevel);
		}
	}
}
