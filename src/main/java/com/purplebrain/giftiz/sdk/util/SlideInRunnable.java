/*
 * Adds the toast view over the activity's content, centered at the top, and plays the
 * gdk_slide_in_down animation whose listener continues the chain. Must run on the UI thread, which
 * ToastBanner arranges through runOnUiThread.
 */
package com.purplebrain.giftiz.sdk.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;

final class SlideInRunnable implements Runnable
{
	final Activity activity;
	final View toastView;

	SlideInRunnable(Activity activity, View toastView)
	{
		this.activity = activity;
		this.toastView = toastView;
	}

	public final void run()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		
		activity.addContentView(toastView, params);
		
		Animation anim = AnimationUtils.loadAnimation(activity, 
				DeviceUtils.getAnimResource("gdk_slide_in_down", activity));
		// fillAfter holds the view in its end position after the animation until the slide-out
		// starts.
		anim.setFillAfter(true);
		anim.setAnimationListener(new SlideInListener(this));
		toastView.startAnimation(anim);
	} 
}
