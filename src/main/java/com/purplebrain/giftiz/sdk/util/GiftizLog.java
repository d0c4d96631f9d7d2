/*
 * Decides once per process whether Giftiz logging is on, reading a boolean from the app manifest's
 * meta-data and caching it in a static field on the first log call.
 */
package com.purplebrain.giftiz.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class GiftizLog
{
	private static Boolean logEnabled = null;
	
	public static void log(Context context, String message)
	{
		// A null flag means it has not been read yet; later calls reuse the cached value.
		if (logEnabled == null)
		{
			logEnabled = readLogFlag(context);
		}
		
		// The flag is read, but no log output is produced.
		if (logEnabled) {
			
		}
	}
	
	private static boolean readLogFlag(Context context)
	{
		boolean log = false;
		try
		{
			final ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null)
				log = ai.metaData.getBoolean("SHOW_GIFTIZ_LOG", false);		}
		catch (final PackageManager.NameNotFoundException e)
		{
			// Ignore.
		}
		return log;
	}

}
