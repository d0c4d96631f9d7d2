/*
 * Cancelling the dialog simulates a click on the stored frame layout, so a cancel runs whatever
 * click handler that layout has.
 */
package de.calvofen.puzzle;

import android.content.DialogInterface;
import android.widget.FrameLayout;

final class MainFrameCancelListener implements DialogInterface.OnCancelListener
{
	private final FrameLayout frameLayout;
	
	MainFrameCancelListener(MainActivity activity, FrameLayout frameLayout) {
		this.frameLayout = frameLayout;
	}
	
    @Override
	public final void onCancel(DialogInterface dialog)
    {
		frameLayout.performClick();
	}
}
