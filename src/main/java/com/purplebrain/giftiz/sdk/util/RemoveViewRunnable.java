package com.purplebrain.giftiz.sdk.util;

import android.view.ViewGroup;

final class RemoveViewRunnable
    implements Runnable
{
	private SlideOutListener slideOutListener;

	RemoveViewRunnable(SlideOutListener slideoutlistener)
	{
		slideOutListener = slideoutlistener;
	}

	/**
	 * Detaches the banner from the container that addContentView put it in, in SlideInRunnable.
	 */
	public final void run()
	{
		ViewGroup viewgroup = (ViewGroup)slideOutListener.slideOutTask.slideInListener.slideInTask.tv.getParent();
		viewgroup.removeView(slideOutListener.slideOutTask.slideInListener.slideInTask.tv);
	}
}
