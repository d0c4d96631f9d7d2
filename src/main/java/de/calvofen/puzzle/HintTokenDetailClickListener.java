/*
 * Sells, for one hint, a detail text listing how many black and white arrows and mirrors the
 * puzzle uses. Its purchase state is a separate per-level hint_tokens pref. Below 2, a click costs
 * one regular package hint, or one golden hint when no regular ones remain, and stores 2; with no
 * hints at all the no-hints dialog appears instead. At 2 or more, it builds an English sentence
 * from the four counts passed to the constructor and shows it in detailView.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

final class HintTokenDetailClickListener implements View.OnClickListener
{
	private final TextView regularHintsView;

	private final TextView goldenHintsView;

	private final FrameLayout hintLayout;

	private final TextView detailView;

	private final int textSize;

	/**
	 * The four counts are fixed at construction; a count of 0 is left out of the text, and 1 uses
	 * the singular noun.
	 */
	private final int blackArrowCount;

	private final int whiteArrowCount;

	private final int blackMirrorCount;

	private final int whiteMirrorCount;

	private MainActivity activity;

	HintTokenDetailClickListener(MainActivity activity, TextView regularHintsView,
			TextView goldenHintsView, FrameLayout hintLayout,
			TextView detailView, int textSize, int blackArrowCount,
			int whiteArrowCount, int blackMirrorCount, int whiteMirrorCount)
	{
		this.activity = activity;
		this.regularHintsView = regularHintsView;
		this.goldenHintsView = goldenHintsView;
		this.hintLayout = hintLayout;
		this.detailView = detailView;
		this.textSize = textSize;
		this.blackArrowCount = blackArrowCount;
		this.whiteArrowCount = whiteArrowCount;
		this.blackMirrorCount = blackMirrorCount;
		this.whiteMirrorCount = whiteMirrorCount;
	}

	@Override
	public void onClick(View v)
	{
		MainActivity.puzzleManager.playSound(1);
		int hintTokens = activity.prefs.getInt("paket" + activity.packageNumber
				+ "_level" + activity.levelNumber
				+ "_hint_tokens", 0);
		
		// hint_tokens is kept apart from hint_moves, so buying a move hint does not unlock this
		// detail.
		if(hintTokens < 2)
		{
			int activeHints = activity.prefs.getInt("paket" + activity.packageNumber + "_hints", 0);
			int goldenHints = activity.prefs.getInt("golden_hints", 0);
			// wenn der Spieler noch mindestens einen Tipp besitzt:
			if((goldenHints + activeHints) > 0)
			{
				
				// Tipp freischalten
				PuzzleManager.sendEvent(activity, "Ingame", "Hints",
						"Hint 'Token Detail' freigeschalten", 0);
				hintTokens = 2;
				activity.prefs.putInt("paket" + activity.packageNumber
						+ "_level" + activity.levelNumber
						+ "_hint_tokens", hintTokens);
				//und einen Tipp abziehen:
				// wenn keine normalen Tipps vorhanden sind, wird stattdessen
				// ein goldener Tipp abgezogen
				if(activeHints > 0)
				{
					activity.prefs.putInt("paket" + activity.packageNumber + "_hints", activeHints - 1);
					regularHintsView.setText(""+(activeHints-1));
				}
				else
				{
					if(goldenHints > 0)
					{
						// useGoldenHint receives the number of golden hints taken, here always
						// 1.
						MainActivity.useGoldenHint(activity, 1);
						activity.prefs.putInt("golden_hints", goldenHints - 1);
						goldenHintsView.setText(""+(goldenHints-1));
					}
				}

				activity.prefs.save();
			}
			else
				// alle Hinweise aufgebraucht -> Anzeige, dass man keine Tipps besitzt!
				MainActivity.showNoHintsDialog(activity);
		}

		// Example: counts 2, 0, 1, 0 build "...2 black arrows, 1 black mirror, " before the final
		// comma and space are cut and a period is added.
		if(hintTokens >= 2)
		{
			hintLayout.setBackgroundResource(R.drawable.hint);
			detailView.setTextSize(this.textSize);
			String infotext = "oken Detail: In this puzzle the following tokens were used: ";
			
			if(blackArrowCount == 1)
				infotext += blackArrowCount + " black arrow, ";
			if(blackArrowCount >= 2)
				infotext += blackArrowCount + " black arrows, ";
			if(whiteArrowCount == 1)
				infotext += whiteArrowCount + " white arrow, ";
			if(whiteArrowCount >= 2)
				infotext += whiteArrowCount + " white arrows, ";
			if(blackMirrorCount == 1)
				infotext += blackMirrorCount + " black mirror, ";
			if(blackMirrorCount >= 2)
				infotext += blackMirrorCount + " black mirrors, ";
			if(whiteMirrorCount == 1)
				infotext += whiteMirrorCount + " white mirror, ";
			if(whiteMirrorCount >= 2)
				infotext += whiteMirrorCount + " white mirrors, ";
				
			// letztes Komma und Leerzeichen löschen und durch einen Punkt ersetzen
			infotext = infotext.substring(0, infotext.length()-2);
				// With all four counts 0, the cut removes the colon and space after "used"
				// instead, so the text ends in "used.".
				infotext += ".";
			detailView.setText(infotext);
		}
	}
}
