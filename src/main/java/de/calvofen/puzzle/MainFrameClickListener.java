/*
 * Forwards a click on the view it is attached to as performClick on the stored frame layout, which
 * runs that layout's handler.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

final class MainFrameClickListener implements View.OnClickListener
{
	private final FrameLayout frameLayout;
	
	MainFrameClickListener(MainActivity activity, FrameLayout frameLayout) {
		this.frameLayout = frameLayout;
	}
	
    @Override
	public final void onClick(View v)
    {
		frameLayout.performClick();
	}
}
