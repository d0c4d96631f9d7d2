// Stand-in for the AdBuddiz SDK's device helpers, also the record of a device or an ad that the
// partial SDK files use: resources are found by name, streams are read, and the config is
// written to and read from JSON.
package com.purplebrain.adbuddiz.sdk.util.device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.purplebrain.adbuddiz.sdk.model.ABOrientation;
import com.purplebrain.giftiz.sdk.util.OfflineConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;

/**
 * Doubles as a device or ad record and a helper set: resources are looked up by name in the
 * context's own package (0 when absent, as getIdentifier gives), several helpers return fixed
 * values, and configToJson and configFromJson carry OfflineConfig's five fields, with missing
 * numbers read back as 0 and missing URLs as null.
 */
public class DeviceUtils {
    public String deviceId = "";
    public ABOrientation supportedOrientation = ABOrientation.BOTH;
    public long campaignId;
    public long adId;
    public boolean isTargeted;
    public String packageName;
    public String url;
    public ABOrientation orientation;

    public static String getConnectionType(Context context) {
        return "none";
    }

    public static String getCountry(Context context) {
        return Locale.getDefault().getCountry();
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String buildAdUrl(String adUrl, DeviceUtils deviceInfo, ABOrientation orientation) {
        return adUrl + "?d=" + deviceInfo.deviceId + "&o=" + orientation;
    }

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    public static String getDeviceUuid(Activity activity) {
        return UUID.nameUUIDFromBytes(activity.getPackageName().getBytes()).toString();
    }

    public static String getPartnerKey(Activity activity) {
        return "";
    }

    public static String getTryNowRequestUrl(Activity activity) {
        return "";
    }

    public static int getAnimResource(String name, Activity activity) {
        return getResource(name, "anim", activity);
    }

    public static int getRawResource(String name, Context context) {
        return getResource(name, "raw", context);
    }

    public static int getLayoutResource(String name, Activity activity) {
        return getResource(name, "layout", activity);
    }

    public static int getIdResource(String name, Activity activity) {
        return getResource(name, "id", activity);
    }

    public static int getStringResource(String name, Activity activity) {
        return getResource(name, "string", activity);
    }

    private static int getResource(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static boolean isAppInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static JSONObject configToJson(OfflineConfig config) {
        JSONObject json = new JSONObject();
        try {
            json.put("loadedAt", config.loadedAt);
            json.put("fetchInterval", config.fetchInterval);
            json.put("cacheExpiry", config.cacheExpiry);
            json.put("bundleUrl", config.bundleUrl);
            json.put("baseUrl", config.baseUrl);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static OfflineConfig configFromJson(JSONObject json) {
        OfflineConfig config = new OfflineConfig();
        config.loadedAt = json.optLong("loadedAt");
        config.fetchInterval = json.optLong("fetchInterval");
        config.cacheExpiry = json.optLong("cacheExpiry");
        config.bundleUrl = json.optString("bundleUrl", null);
        config.baseUrl = json.optString("baseUrl", null);
        return config;
    }
}
