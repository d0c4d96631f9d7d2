package de.calvofen.puzzle;

import android.view.View;

final class HintPurchase500AltClickListener  implements View.OnClickListener {
	private MainActivity activity;

	HintPurchase500AltClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(1);
		MainActivity.purchaseHint(this.activity, "golden_hints_500");
	}
}
