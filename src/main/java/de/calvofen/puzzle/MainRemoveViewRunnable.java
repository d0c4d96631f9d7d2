/*
 * When run, removes the given view from the container with id lot. Because it is a Runnable, it
 * can be posted to run later.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.view.ViewGroup;

final class MainRemoveViewRunnable implements Runnable {
	
	private final View view;
	private MainActivity activity;
	
	MainRemoveViewRunnable(MainActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	public final void run() {
		((ViewGroup)activity.findViewById(R.id.lot)).removeView(view);
	}
}
