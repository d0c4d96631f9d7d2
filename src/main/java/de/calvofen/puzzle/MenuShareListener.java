/*
 * Builds the share texts for the menu's share button and hands them to ShareDialogHelper, which
 * shows the share dialog. A Social/Share analytics event is sent afterwards.
 */
package de.calvofen.puzzle;

import android.view.View;

//Share-Button angeklickt
final class MenuShareListener implements View.OnClickListener
{
	private MenuActivity activity;
	MenuShareListener(MenuActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View v) {
		activity.helper.playSound(1);
		
		// Bestimme Titel
		String title = "Copu - Best Color Puzzle Game ";
	    // Bestimme Text
	    String text = "Check out this new 'Color Puzzle' game. Lots of tricky levels and regular updates. " + "https://play.google.com/store/apps/details?id=de.calvofen.puzzle";
	    // A separate, shorter text is built for Twitter and passed as the fourth argument.
	    String textTwitter = "Great puzzle game with hundreds of tricky puzzles and regular updates. " + "https://play.google.com/store/apps/details?id=de.calvofen.puzzle";
		   
		   String analyticsTag = "Share-Button aus Menü betätigt";

		   // Rufe ShowShareDialog auf
		   new ShareDialogHelper(activity, title, text, text, textTwitter, "https://play.google.com/store/apps/details?id=de.calvofen.puzzle").showShareDialog();
				
		   // Analytics
		   activity.helper.sendEvent(activity, "Social", "Share", analyticsTag, 0);
	}
}
