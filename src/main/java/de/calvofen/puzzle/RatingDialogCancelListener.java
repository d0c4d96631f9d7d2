package de.calvofen.puzzle;

import android.content.DialogInterface;
import android.widget.LinearLayout;

/**
 * Cancelling the dialog acts like a click on the layout, without the sound RatingDialogCloseListener
 * plays.
 */
final class RatingDialogCancelListener implements DialogInterface.OnCancelListener
{
	private final LinearLayout layout;

	RatingDialogCancelListener(MenuActivity activity, LinearLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		layout.performClick();
	}
}
