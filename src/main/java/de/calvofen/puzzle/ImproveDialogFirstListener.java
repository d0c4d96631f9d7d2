package de.calvofen.puzzle;

import android.view.View;

// Open Options
final class ImproveDialogFirstListener implements View.OnClickListener
{
	private MenuActivity activity;
	ImproveDialogFirstListener(MenuActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View v) {
		activity.puzzleManager.playSound(1);
		// Same as MenuPlayListener but opens the second options dialog.
		activity.sendFeedbackMail();
	}
}
