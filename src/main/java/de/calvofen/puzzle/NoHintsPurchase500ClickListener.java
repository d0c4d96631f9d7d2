/*
 * Plays the tap sound through the static puzzleManager, then asks MainActivity to buy
 * "golden_hints_500"; only the product string differs from NoHintsPurchase100ClickListener.
 */
package de.calvofen.puzzle;

import android.view.View;

final class NoHintsPurchase500ClickListener  implements View.OnClickListener {
	private MainActivity activity;

	NoHintsPurchase500ClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(1);
		MainActivity.purchaseHint(this.activity, "golden_hints_500");
	}
}
