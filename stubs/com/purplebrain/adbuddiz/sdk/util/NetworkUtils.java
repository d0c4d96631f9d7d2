// Stand-in for the AdBuddiz SDK's network helpers: there is no network here, no advertising id
// and no ad rotation beyond a position counter.
package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;

public final class NetworkUtils {
    private static int position;

    public static int getVersionCode(DeviceUtils deviceInfo) {
        return 1;
    }

    public static String getAdvertisingId(Context context) {
        return "";
    }

    public static boolean isLimitAdTrackingEnabled(Context context) {
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        return false;
    }

    public static void resetPosition() {
        position = 0;
    }

    public static int getPosition() {
        return position;
    }
}
