/*
 * Plays sound 1 and asks the menu activity to buy the product golden_hints_100_special. The
 * purchase itself happens inside buyProduct.
 */
package de.calvofen.puzzle;

import android.view.View;

//dialog-listener for the buy hints button
final class MenuGoldenHints100Listener implements View.OnClickListener
{
	private MenuActivity activity;
	MenuGoldenHints100Listener(MenuActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View v) {
		activity.helper.playSound(1);
		activity.buyProduct("golden_hints_100_special");
	}
}
