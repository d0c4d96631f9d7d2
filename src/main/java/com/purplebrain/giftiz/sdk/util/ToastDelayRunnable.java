/*
 * Run on the UI thread, it creates a Handler for that thread's looper and schedules a
 * ToastRetryRunnable 200 ms later, carrying the toast's activity, view and lowerBanner flag.
 */
package com.purplebrain.giftiz.sdk.util;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

final class ToastDelayRunnable implements Runnable {
	final Activity activity;
	final View toastView;
	final boolean lowerBanner;
	
	ToastDelayRunnable(Activity activity, View toastView, boolean lowerBanner) {
		this.activity = activity;
		this.toastView = toastView;
		this.lowerBanner = lowerBanner;
	}
	
	public final void run() {
		(new Handler()).postDelayed(new ToastRetryRunnable(this), 200L);
	} 
}
