/*
 * Sells hint level 2 for the current level at a cost of three hints. When the stored hint_moves is
 * below 2 and the package's regular hints plus the global golden hints total at least three, it
 * sends a hint event, stores 2, deducts regular hints first and golden for the remainder, saves
 * and updates both counters. With fewer hints it opens the no-hints dialog instead. The
 * main_helpers_03 text appears whenever hint_moves ends at 2 or more.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HintMoreHelpClickListener implements View.OnClickListener {
	private final LinearLayout nextHintLayout;

	private final TextView regularHintsView;

	private final TextView goldenHintsView;

	private final FrameLayout backgroundLayout;

	private final TextView messageView;

	private final int textSize;

	private final int hintLevel;

	private MainActivity activity;

	HintMoreHelpClickListener(MainActivity activity, int hintLevel,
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

		// A stored 1 from First Moves still pays the full three hints here; only 2 or more skips
		// payment.
		if (moves < 2)
		// Tipp noch nicht benutzt
		{
			int activeHints = activity.prefs.getInt("paket" + activity.packageNumber + "_hints", 0);
			int goldenHints = activity.prefs.getInt("golden_hints", 0);

			// wenn der Spieler mind. 3 Tipps besitzt
			if ((activeHints + goldenHints) > 2) {
				PuzzleManager.sendEvent(activity, "Ingame", "Hints",
						"Hint 'More Help' freigeschalten", 0);
				// The next hint's row is only revealed for hintLevel 3 and above.
				if(hintLevel > 2)
				{
					nextHintLayout.setVisibility(View.VISIBLE);
				}
					
				activity.prefs.putInt("paket" + activity.packageNumber + "_level" + activity.levelNumber + "_hint_moves", 2);
				// drei Tipps abziehen
				// klappt für 4 verschiedene Fälle
				if (activeHints >= 3) {
					activeHints -= 3;
				} else {
					if (activeHints >= 2) {
						activeHints -= 2;
						goldenHints--;
						MainActivity.useGoldenHint(activity, 1);
					} else {
						if (activeHints > 0) {
							activeHints--;
							goldenHints -= 2;
							MainActivity.useGoldenHint(activity, 2);
						} else {
							goldenHints -= 3;
							MainActivity.useGoldenHint(activity, 3);
						}
					}
				}
				activity.prefs.putInt("paket" + activity.packageNumber + "_hints", activeHints);
				activity.prefs.putInt("golden_hints", goldenHints);
				regularHintsView.setText(""+activeHints);
				goldenHintsView.setText("" + goldenHints);
				
				activity.prefs.save();
				moves = 2;
			} else
				// nicht genügend Tipps vorhanden
				MainActivity.showNoHintsDialog(activity);
		}
		if (moves >= 2) {
			backgroundLayout.setBackgroundResource(R.drawable.hint);
			messageView.setTextSize(this.textSize);
			messageView.setText(activity.getString(R.string.main_helpers_03));
			if(activity.skipHintUsage == false)
				activity.usedHints(2, hintLevel);
		}
	}
}
