// Stand-in for the AdBuddiz SDK's log.
package com.purplebrain.adbuddiz.sdk.util;

import android.util.Log;

public final class AdBuddizLog {
    public static void error(String message, Exception e) {
        Log.e("AdBuddiz", message, e);
    }
}
