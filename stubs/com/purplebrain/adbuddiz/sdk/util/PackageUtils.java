// Stand-in for the AdBuddiz SDK's package helpers.
package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;

public final class PackageUtils {
    public static String getPackageKey(Context context) {
        return context.getPackageName();
    }
}
