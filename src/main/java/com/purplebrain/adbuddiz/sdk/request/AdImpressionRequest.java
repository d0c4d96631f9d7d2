/*
 * Reports one ad impression to the ad server. execute gathers the placement and device, network,
 * locale and SDK details into a JSON object with short keys, sends it through the inherited send
 * to a URL ending in the configured SDK id, and disconnects afterwards. setPlacement and
 * setDeviceInfo should both be called before execute, because it reads both fields while building
 * the body. A 5xx reply raises RequestException, and any other status ends the call normally.
 */
package com.purplebrain.adbuddiz.sdk.request;

import android.content.Context;
import android.os.Build;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.util.AppUtils;
import com.purplebrain.adbuddiz.sdk.util.NetworkUtils;
import com.purplebrain.adbuddiz.sdk.util.SdkManager;
import com.purplebrain.adbuddiz.sdk.util.device.DeviceIdUtils;
import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;
import com.purplebrain.giftiz.sdk.util.OfflineConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdImpressionRequest extends ApiRequest {
    /**
     * Placement string sent under key p. It stays null if setPlacement is never called.
     */
    private String placement;
    private DeviceUtils deviceInfo;

    @Override
    protected final void execute() throws RequestException, IOException, JSONException {
        HttpURLConnection conn = null;
        try {
            long sdkId = SdkManager.getInstance().getConfig().sdkId;
            // The SDK id from the current config becomes the last path segment, so an id of 42
            // targets .../adImpression/42.
            URL url = new URL("https://sdk.adnetwork.example/sdk/v1/adImpression/" + sdkId);
            final Context context = AdBuddiz.getActivity();

            final JSONObject json = new JSONObject();
            json.put("p", placement);
            json.put("i", deviceInfo.deviceId);
            json.put("vc", NetworkUtils.getVersionCode(deviceInfo));
            json.put("pa", context.getPackageName());

            json.put("a", DeviceIdUtils.getAndroidId(context));
            json.put("ai", NetworkUtils.getAdvertisingId(context));
            json.put("lat", NetworkUtils.isLimitAdTrackingEnabled(context));
            json.put("w", DeviceIdUtils.getWifiMac(context));

            json.put("uw", DeviceUtils.getConnectionType(context));
            json.put("im", DeviceIdUtils.getImei(context));
            json.put("no", OfflineConfig.getOperatorCode(context));
            json.put("non", OfflineConfig.getOperatorName(context));

            json.put("c", DeviceUtils.getCountry(context));
            json.put("l", AppUtils.getLocale(context));
            json.put("v", DeviceUtils.getVersion());
            json.put("s", DeviceUtils.getScreenSize(context));

            json.put("ma", Build.MANUFACTURER);
            json.put("mo", Build.MODEL);
            json.put("cp", Build.CPU_ABI);

            json.put("sv", AdBuddiz.getVersion());
            json.put("st", AdBuddiz.getType());

            conn = this.send(url, json.toString());

            final int responseCode = conn.getResponseCode();
            // Only status 500 and above counts as a failure here, so a 400 or 404 reply returns
            // without error.
            if (responseCode >= 500) {
                throw new RequestException("Server Error : " + responseCode);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected final boolean isRetryable() {
        // Returns false, while DownloadAdRequest returns true.
        return false;
    }

    @Override
    protected final String getRequestName() {
        return "AdImpression";
    }

    public final void setDeviceInfo(DeviceUtils deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public final void setPlacement(String placement) {
        this.placement = placement;
    }
}
