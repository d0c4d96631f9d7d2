/*
 * Shows or hides an image view when run: true sets it VISIBLE and false sets it GONE, so a hidden
 * view also gives up its layout space.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

final class VisibilityRunnable implements Runnable {
    private final boolean isVisible;
    private final ImageView imageView;

	VisibilityRunnable(MenuActivity activity, boolean isVisible, ImageView imageView) {
		this.isVisible = isVisible;
		this.imageView = imageView;
	}
	
	public final void run() {
		if (isVisible)
		{
			imageView.setVisibility(View.VISIBLE);
		} else
		{
			imageView.setVisibility(View.GONE);
		}
	}
}
