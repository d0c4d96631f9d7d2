/*
 * Once the slide-in animation ends, keeps the toast on screen for 2500 ms and then starts the
 * slide-out by posting a SlideOutRunnable on the toast view.
 */
package com.purplebrain.giftiz.sdk.util;

import android.view.animation.Animation;

final class SlideInListener implements Animation.AnimationListener
{
    final SlideInRunnable slideInTask;

    SlideInListener(SlideInRunnable slideInTask)
    {
        this.slideInTask = slideInTask;
    }

    public final void onAnimationEnd(Animation animation)
    {
        slideInTask.toastView.postDelayed(new SlideOutRunnable(this), 2500L);
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    	// Ignore.
    }
}
