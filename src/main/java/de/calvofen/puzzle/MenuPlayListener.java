package de.calvofen.puzzle;

import android.view.View;

// Opens the play dialog
final class MenuPlayListener implements View.OnClickListener
{
	private MenuActivity activity;
	MenuPlayListener(MenuActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View v) {
		// Plays the open sound, then shows the play dialog. Nothing is stored.
		activity.helper.playSound(1);
		activity.showPlayDialog();
	}
}
