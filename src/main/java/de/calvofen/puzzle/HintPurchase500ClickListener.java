/*
 * When tapped, plays sound 1 and starts a hint purchase on the held activity for the product key
 * golden_hints_500.
 */
package de.calvofen.puzzle;

import android.view.View;

final class HintPurchase500ClickListener implements View.OnClickListener {
	private MainActivity activity;

	HintPurchase500ClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(1);
		MainActivity.purchaseHint(this.activity, "golden_hints_500");
	}
}
