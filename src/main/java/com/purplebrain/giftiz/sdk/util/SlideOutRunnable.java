/*
 * Plays the gdk_slide_out_up animation on the toast view after the display delay, reaching the
 * activity and view through the SlideInListener chain.
 */
package com.purplebrain.giftiz.sdk.util;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;

final class SlideOutRunnable
    implements Runnable
{
	final SlideInListener slideInListener;

	SlideOutRunnable(SlideInListener slideInListener)
	{
		this.slideInListener = slideInListener;
	}

	public final void run()
	{
		Animation animation = AnimationUtils.loadAnimation(
				slideInListener.slideInTask.activity, DeviceUtils.getAnimResource("gdk_slide_out_up", slideInListener.slideInTask.activity));
		// Keeps the view at the slide-out end position until RemoveViewRunnable takes it off the
		// hierarchy.
		animation.setFillAfter(true);
		animation.setAnimationListener(new SlideOutListener(this));
		slideInListener.slideInTask.toastView.startAnimation(animation);
	}
}
