// Stand-in for the AdBuddiz SDK's manager: no ad server is configured, and the config file is the
// one that OfflineConfig writes.
package com.purplebrain.adbuddiz.sdk.util;

import android.app.Activity;
import android.content.Context;

import com.purplebrain.adbuddiz.sdk.model.ABOrientation;
import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;

import java.io.InputStream;

/**
 * One shared config with empty ad URL; saveBitmap stores nothing; readConfigFile gives null on any
 * failure.
 */
public final class SdkManager {
    public static class Config {
        public long sdkId;
        public String adUrl = "";
    }

    private static final SdkManager instance = new SdkManager();
    private final Config config = new Config();

    public static SdkManager getInstance() {
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public static boolean saveBitmap(Activity activity, InputStream in, DeviceUtils deviceInfo, ABOrientation orientation) {
        return false;
    }

    public static String readConfigFile(Context context) {
        try (InputStream in = context.openFileInput("ABZ-cfg.abz")) {
            return DeviceUtils.readStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
