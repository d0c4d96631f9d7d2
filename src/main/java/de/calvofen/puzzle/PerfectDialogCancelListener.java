/*
 * Makes cancelling a menu dialog behave like tapping the stored frame layout, by calling
 * performClick so that the layout's click handler runs.
 */
package de.calvofen.puzzle;

import android.content.DialogInterface;
import android.widget.FrameLayout;

final class PerfectDialogCancelListener implements DialogInterface.OnCancelListener
{
	private final FrameLayout frameLayout;
	
	PerfectDialogCancelListener(MenuActivity activity, FrameLayout frameLayout) {
		this.frameLayout = frameLayout;
	}
	
    @Override
	public final void onCancel(DialogInterface dialog)
    {
		frameLayout.performClick();
	}
}
