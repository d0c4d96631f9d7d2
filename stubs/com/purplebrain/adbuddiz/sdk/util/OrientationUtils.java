// Stand-in for the AdBuddiz SDK's orientation helpers.
package com.purplebrain.adbuddiz.sdk.util;

import android.app.Activity;

import com.purplebrain.adbuddiz.sdk.model.ABOrientation;
import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;

/**
 * Checks only the record's orientation; ignores the activity.
 */
public final class OrientationUtils {
    public static boolean isOrientationSupported(Activity activity, DeviceUtils deviceInfo, ABOrientation orientation) {
        return deviceInfo.supportedOrientation == ABOrientation.BOTH || deviceInfo.supportedOrientation == orientation;
    }
}
