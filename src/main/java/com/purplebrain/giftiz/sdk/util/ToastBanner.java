/*
 * Builds the three Giftiz toasts from the gdk_toast layout and passes each to showToastView, which
 * lets one toast on screen at a time. While one is shown, toasts flagged lowerBanner are retried
 * every 200 ms through ToastDelayRunnable and ToastRetryRunnable, and the welcome toast is
 * dropped. bannerShown records only that a welcome toast was requested.
 */
package com.purplebrain.giftiz.sdk.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;
import com.purplebrain.giftiz.sdk.SdkListener;

public final class ToastBanner {
	private static boolean bannerShown = false;
	@SuppressWarnings("unused")
	private static SdkListener sdkListener = null;
	
	public static void showWelcomeToast(Activity activity, String userName) {
		View view = activity.getLayoutInflater().inflate(
				DeviceUtils.getLayoutResource("gdk_toast", activity), null);
		((TextView) view.findViewById(DeviceUtils.getIdResource("gdk_toast_text",
				activity)))
				.setText(activity
						.getString(DeviceUtils.getStringResource("gdk_welcome", activity))
						+ " " + userName + " !");
		// Set before showToastView checks the screen, so it is true even when the welcome toast is
		// dropped.
		bannerShown = true;

		showToastView(activity, view, false);
	}
	
	public static void showPurchaseToast(Activity activity) {
		View view = activity.getLayoutInflater().inflate(
				DeviceUtils.getLayoutResource("gdk_toast", activity), null);
		((TextView) view.findViewById(DeviceUtils.getIdResource("gdk_toast_text",
				activity)))
				.setText(activity.getString(DeviceUtils.getStringResource("gdk_in_app_purchase",
				activity)));

		showToastView(activity, view, true);
	}
	
	public static void showMissionCompleteToast(Activity activity) {
		View view = activity.getLayoutInflater().inflate(
				DeviceUtils.getLayoutResource("gdk_toast", activity), null);
		((TextView) view.findViewById(DeviceUtils.getIdResource("gdk_toast_text",
				activity)))
				.setText(activity.getString(DeviceUtils.getStringResource(
						"gdk_mission_complete", activity)));

		showToastView(activity, view, true);
	}
	
	public static boolean isBannerShown() {
		return bannerShown;
	}
	
	public static void resetBannerShown() {
		bannerShown = false;
	}
	
	static void showToastView(Activity activity, View toastView, boolean lowerBanner) {
		// A toast counts as on screen while a view with the gdk_toast id is found in the
		// activity's hierarchy, from SlideInRunnable adding it until RemoveViewRunnable removes
		// it.
		boolean toastShown = activity.findViewById(DeviceUtils.getIdResource("gdk_toast", activity)) != null;
		
		if (!toastShown) {
			// Logging goes through GiftizLog, whose manifest flag is read on its first call.
			GiftizLog.log(activity, "Giftiz Banner displayed : " + ((TextView) toastView.findViewById(DeviceUtils.getIdResource("gdk_toast_text", activity))).getText().toString());
			
			activity.runOnUiThread(new SlideInRunnable(activity, toastView));
		} else if (lowerBanner) {
			// Another banner is on screen: try again shortly
			activity.runOnUiThread(new ToastDelayRunnable(activity, toastView, lowerBanner));
		}
	} 
}
