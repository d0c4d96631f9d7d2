/*
 * When tapped, plays sound 1 and starts a hint purchase on the held activity for the product key
 * golden_hints_100.
 */
package de.calvofen.puzzle;

import android.view.View;

final class NoHintsPurchase100ClickListener implements View.OnClickListener {
	private MainActivity activity;

	NoHintsPurchase100ClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(1);
		MainActivity.purchaseHint(this.activity, "golden_hints_100");
	}
}
