/*
 * Gives a close control the same effect as tapping the layout: after the sound, performClick runs
 * whatever click listener the layout has registered.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Plays sound 2, then runs the layout's own click handler.
 */
final class RatingDialogCloseListener implements View.OnClickListener
{
	private MenuActivity activity;

	private final LinearLayout layout;

	RatingDialogCloseListener(MenuActivity activity, LinearLayout layout)
	{
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onClick(View v)
	{
		activity.helper.playSound(2);
		layout.performClick();
	}
}
