package de.calvofen.puzzle;

import android.content.Intent;
import android.view.View;

// Mehr-Button angeklickt listener
final class MenuMoreListener implements View.OnClickListener
{
	private MenuActivity activity;
	MenuMoreListener(MenuActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View v) {
    	activity.helper.setActive(true);
		activity.helper.playSound(1);

		// "Mehr"-Activity erstellen, starten und abwarten, bis sich die Activity beendet
		Intent intent = new Intent(activity, MoreActivity.class);
		// Every screen started from the menu uses request code 1, so results cannot be told apart
		// by code.
		activity.startActivityForResult(intent, 1);
	}
}
