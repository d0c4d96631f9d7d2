/*
 * Repeats the showToastView call with the saved arguments, so the toast is either shown or delayed
 * again.
 */
package com.purplebrain.giftiz.sdk.util;

final class ToastRetryRunnable implements Runnable
{
	private ToastDelayRunnable toastDelay;
	
	ToastRetryRunnable(ToastDelayRunnable toastDelay)
	{
		this.toastDelay = toastDelay;
	}
	
	public final void run()
	{
		ToastBanner.showToastView(toastDelay.activity, toastDelay.toastView, toastDelay.lowerBanner);
	}
}
