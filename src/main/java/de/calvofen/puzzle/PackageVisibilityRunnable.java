/*
 * When run, applies a visibility chosen at construction to one ImageView: true makes it VISIBLE,
 * and false makes it GONE, which also removes it from layout.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

final class PackageVisibilityRunnable implements Runnable {
	private final boolean visible;
	private final ImageView view;

	PackageVisibilityRunnable(ChooseLevelPackage activity, boolean visible,
			ImageView view) {
		this.visible = visible;
		this.view = view;
	}

	@Override
	public final void run() {
		if (visible) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}
}
