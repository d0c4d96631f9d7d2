package com.purplebrain.giftiz.sdk.util;

import android.view.animation.Animation;

final class SlideInListener implements Animation.AnimationListener
{
    final SlideInRunnable slideInTask;

    SlideInListener(SlideInRunnable slideinrunnable)
    {
        slideInTask = slideinrunnable;
    }

    /**
     * Keeps the banner fully shown for 2500 ms before sliding it out.
     */
    public final void onAnimationEnd(Animation animation)
    {
        long delayMillis = 2500L;
        slideInTask.tv.postDelayed(new SlideOutRunnable(this), delayMillis);
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    	// Ignore.
    }
}
