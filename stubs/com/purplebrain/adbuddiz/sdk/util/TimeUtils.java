// Stand-in for the AdBuddiz SDK's time helpers.
package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;

public final class TimeUtils {
    public static long getTimestamp(Context context) {
        return System.currentTimeMillis();
    }
}
