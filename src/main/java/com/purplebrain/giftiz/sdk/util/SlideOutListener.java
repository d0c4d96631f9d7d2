/*
 * When the slide-out animation ends, posts a RemoveViewRunnable through a Handler on the current
 * thread, so the view is removed in a later message rather than inside the animation callback.
 */
package com.purplebrain.giftiz.sdk.util;

import android.os.Handler;
import android.view.animation.Animation;

final class SlideOutListener implements Animation.AnimationListener
{
	final SlideOutRunnable slideOutTask;

	SlideOutListener(SlideOutRunnable slideOutTask)
	{
		this.slideOutTask = slideOutTask;
	}

	public final void onAnimationEnd(Animation animation)
	{
		(new Handler()).post(new RemoveViewRunnable(this));
	}

	public final void onAnimationRepeat(Animation animation)
	{
    	// Ignore.
	}

	public final void onAnimationStart(Animation animation)
	{
		// Ignore.
	}
}
