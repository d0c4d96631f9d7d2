/*
 * Passes a click on to the given layout with performClick so that layout's own listener runs; the
 * activity argument is not stored.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

final class PackageDialogForwardListener implements View.OnClickListener {

	private final FrameLayout layout;

	PackageDialogForwardListener(final MoreActivity activity, final FrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(final View v) {
		layout.performClick();
	}

}
