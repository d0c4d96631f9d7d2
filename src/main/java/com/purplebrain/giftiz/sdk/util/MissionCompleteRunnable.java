/*
 * Wraps GiftizButtonView.refreshButtons so OfflineConfig can post it to the UI thread after the
 * mission flag changes.
 */
package com.purplebrain.giftiz.sdk.util;

import android.app.Activity;

import com.purplebrain.giftiz.sdk.GiftizButtonView;

final class MissionCompleteRunnable
    implements Runnable
{
	private Activity activity;

	MissionCompleteRunnable(Activity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		GiftizButtonView.refreshButtons(activity);
	}
}
