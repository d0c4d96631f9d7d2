/*
 * Follows the same flow as the 100-hint button but for golden_hints_500_special: sound 1 plays,
 * then buyProduct is called on the menu activity.
 */
package de.calvofen.puzzle;

import android.view.View;

//dialog-listener for the buy hints button
final class MenuGoldenHints500Listener implements View.OnClickListener
{
	private MenuActivity activity;
	MenuGoldenHints500Listener(MenuActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View v) {
		activity.helper.playSound(1);
		activity.buyProduct("golden_hints_500_special");
	}
}
