/*
 * Turns the cancelling of a dialog, such as a back press or a tap outside it, into a click on the
 * stored layout, so that layout's click handler runs.
 */
package de.calvofen.puzzle;

import android.content.DialogInterface;
import android.widget.FrameLayout;

final class HintWarningCancelClicker implements DialogInterface.OnCancelListener {
	private final FrameLayout layout;

	HintWarningCancelClicker(MainActivity activity, FrameLayout l) {
		this.layout = l;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.layout.performClick();
	}
}
