package de.calvofen.puzzle;

import android.view.View;

// Open Options
final class MenuActionListener implements View.OnClickListener
{
	private MenuActivity activity;
	MenuActionListener(MenuActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View v) {
		// Plays the open sound, then shows the options dialog. Nothing is stored.
		activity.puzzleManager.playSound(1);
		activity.showSocialDialog();
	}
}
