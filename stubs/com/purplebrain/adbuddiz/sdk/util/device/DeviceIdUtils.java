// Stand-in for the AdBuddiz SDK's device ids: it reads none of them.
package com.purplebrain.adbuddiz.sdk.util.device;

import android.content.Context;

public final class DeviceIdUtils {
    public static String getAndroidId(Context context) {
        return "";
    }

    public static String getWifiMac(Context context) {
        return "";
    }

    public static String getImei(Context context) {
        return "";
    }
}
