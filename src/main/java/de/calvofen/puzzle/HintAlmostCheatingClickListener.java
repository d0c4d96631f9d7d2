/*
 * Sells hint level 3 for the current level at a cost of four hints. The level's hint_moves pref
 * holds the highest level bought. Below 3, a click either charges the player or shows the no-hints
 * dialog. Charging takes the package's regular hints first and golden hints for the rest, stores
 * 3, saves prefs and updates both counter views. Whenever the level is unlocked, repeat clicks
 * that charge nothing included, the main_helpers_04 text is shown.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HintAlmostCheatingClickListener implements View.OnClickListener {
	private final LinearLayout nextHintLayout;

	private final TextView regularHintsView;

	private final TextView goldenHintsView;

	private final FrameLayout backgroundLayout;

	private final TextView messageView;

	private final int textSize;

	private final int hintLevel;

	private MainActivity activity;

	HintAlmostCheatingClickListener(MainActivity activity, int hintLevel,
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
		int moves = activity.prefs.getInt("paket" + activity.packageNumber + "_level" + activity.levelNumber + "_hint_moves", 0);

		// A stored 3 or 4 means this or the Perfect Solution hint was already paid for, so no
		// charge is made.
		if (moves < 3)
		// Tipp noch nicht benutzt
		{
			int activeHints = activity.prefs.getInt("paket" + activity.packageNumber + "_hints", 0);
			int goldenHints = activity.prefs.getInt("golden_hints", 0);

			// wenn der Spieler mind. 4 Tipps besitzt
			if ((activeHints + goldenHints) > 3) {
				PuzzleManager.sendEvent(activity, "Ingame", "Hints",
						"Hint 'Almost Cheating' freigeschalten", 0);
				// The next hint's row is only revealed for hintLevel 4 and above.
				if(hintLevel > 3)
					nextHintLayout.setVisibility(View.VISIBLE);
				activity.prefs.putInt("paket" + activity.packageNumber + "_level" + activity.levelNumber + "_hint_moves", 3);
				// vier Tipps abziehen
				// klappt für 5 verschiedene Fälle:
				if (activeHints >= 4) {
					activeHints -= 4;
				} else {
					if (activeHints >= 3) {
						activeHints -= 3;
						goldenHints--;
						MainActivity.useGoldenHint(activity, 1);
					} else {
						if (activeHints >= 2) {
							activeHints -= 2;
							goldenHints -= 2;
							MainActivity.useGoldenHint(activity, 2);
						} else {
							if (activeHints > 0) {
								activeHints--;
								goldenHints -= 3;
								MainActivity.useGoldenHint(activity, 3);
							} else {
								goldenHints -= 4;
								MainActivity.useGoldenHint(activity, 4);
							}
						}
					}
				}
				activity.prefs.putInt("paket" + activity.packageNumber + "_hints", activeHints);
				activity.prefs.putInt("golden_hints", goldenHints);
				regularHintsView.setText(""+activeHints);
				goldenHintsView.setText("" + goldenHints);
				
				activity.prefs.save();
				moves = 3;
			} else
				// nicht genügend Tipps vorhanden
				MainActivity.showNoHintsDialog(activity);
		}
		// Also reached on later clicks without payment, so the hint stays readable; usedHints is
		// skipped while skipHintUsage is true.
		if (moves >= 3) {
			backgroundLayout.setBackgroundResource(R.drawable.hint);
			messageView.setTextSize(this.textSize);
			messageView.setText(activity.getString(R.string.main_helpers_04));
			if(activity.skipHintUsage == false)
				activity.usedHints(3, hintLevel);
		}
	}
}
