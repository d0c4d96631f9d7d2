/*
 * Opens TrophyActivity from the menu: it marks the helper active, plays sound 1 and starts the
 * activity for a result with request code 1, the same code the other menu buttons use.
 */
package de.calvofen.puzzle;

import android.content.Intent;
import android.view.View;

// Trophy-Button im Menü angeklickt
final class MenuTrophyListener implements View.OnClickListener
{
	private MenuActivity activity;
	MenuTrophyListener(MenuActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View v) {
    	activity.helper.setActive(true);
		activity.helper.playSound(1);
		
		// Start trophy activity
		Intent intent = new Intent(activity, TrophyActivity.class);
		activity.startActivityForResult(intent, 1);
		
	}
}
