/*
 * Opens the improve dialog from the menu with sound 1, then logs a Social/Improve analytics event,
 * so the event is sent after the dialog is shown.
 */
package de.calvofen.puzzle;

import android.view.View;

// Improve-Button angeklickt listener
final class MenuImproveListener implements View.OnClickListener
{
	private MenuActivity activity;
	MenuImproveListener(MenuActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View v) {
		activity.helper.playSound(1);
		activity.showImproveDialog();
		// Analytics
		activity.helper.sendEvent(activity, "Social", "Improve", "Improve-Button aus Menü betätigt", 0);
	}
}
