/*
 * Feedback button of a MenuActivity dialog: plays sound 1 and hands off to sendFeedbackMail; the
 * dialog stays open.
 */
package de.calvofen.puzzle;

import android.view.View;

// Opens the mail app for feedback
final class ImproveDialogFeedbackListener implements View.OnClickListener
{
	private MenuActivity activity;
	ImproveDialogFeedbackListener(MenuActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View v) {
		activity.helper.playSound(1);
		activity.sendFeedbackMail();
	}
}
