// Stand-in for the AdBuddiz SDK's app helpers.
package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;

public final class AppUtils {
    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }
}
