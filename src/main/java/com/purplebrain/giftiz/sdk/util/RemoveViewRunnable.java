/*
 * Last step of the toast chain: walks back through the listener and task objects to the toast view
 * and removes it from the parent SlideInRunnable added it to.
 */
package com.purplebrain.giftiz.sdk.util;

import android.view.ViewGroup;

final class RemoveViewRunnable
    implements Runnable
{
	private SlideOutListener slideOutListener;

	RemoveViewRunnable(SlideOutListener slideOutListener)
	{
		this.slideOutListener = slideOutListener;
	}

	public final void run()
	{
		((ViewGroup)slideOutListener.slideOutTask.slideInListener.slideInTask.toastView.getParent()).removeView(slideOutListener.slideOutTask.slideInListener.slideInTask.toastView);
	}
}
