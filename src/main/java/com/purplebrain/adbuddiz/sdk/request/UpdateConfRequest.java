/*
 * Fetches the remote configuration. buildPayload gathers a timestamp and device, network and app
 * details into JSON, execute sends it to the updateConf endpoint, and the result is written into
 * the RemoteConfig given by setConfig. Each received HTTP status is recorded with
 * setLastResponseCode, and -1 is recorded for an unknown host, a refused connection or a timeout
 * before that exception is rethrown. A 200 body is read, unzipped when marked gzip, and stored
 * only if it is non-empty. A 5xx reply throws RequestException.
 */
package com.purplebrain.adbuddiz.sdk.request;

import android.content.Context;
import android.os.Build;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.util.AppUtils;
import com.purplebrain.adbuddiz.sdk.util.NetworkUtils;
import com.purplebrain.adbuddiz.sdk.util.PackageUtils;
import com.purplebrain.adbuddiz.sdk.util.TimeUtils;
import com.purplebrain.adbuddiz.sdk.util.device.DeviceIdUtils;
import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;
import com.purplebrain.giftiz.sdk.util.OfflineConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateConfRequest extends ApiRequest {
    /**
     * Receives the status codes and the response text. setConfig must be called before execute,
     * which writes to this object.
     */
    private RemoteConfig config;

    @Override
    protected final void execute() throws RequestException, IOException, JSONException {
        HttpURLConnection conn = null;
        try {
            URL url = new URL("https://sdk.adnetwork.example/sdk/v1/updateConf");
            // buildPayload runs before the connection opens and can block for about a second while
            // it waits for the network.
            conn = this.connect(url, buildPayload());
            final int responseCode = conn.getResponseCode();
            config.setLastResponseCode(responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                // The stream is wrapped only when the Content-Encoding header is exactly gzip. Any
                // other encoding is read unchanged.
                if ("gzip".equals(conn.getContentEncoding())) {
                    inputStream = new GZIPInputStream(inputStream);
                }

                String response = DeviceUtils.readStream(inputStream);
                // A null or empty body leaves any earlier response in config as it was.
                if (null != response && 0 < response.length()) {
                    config.setResponse(response);
                }
            } else if (responseCode >= 500) {
                throw new RequestException("Server Error : " + responseCode);
            }
        } catch (UnknownHostException e) {
            config.setLastResponseCode(-1);
            throw e;
        } catch (ConnectException e) {
            config.setLastResponseCode(-1);
            throw e;
        } catch (SocketTimeoutException e) {
            config.setLastResponseCode(-1);
            throw e;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected final boolean isRetryable() {
        return false;
    }

    @Override
    protected final String getRequestName() {
        return "UpdateConf";
    }

    public final void setConfig(RemoteConfig config) {
        this.config = config;
    }

    /**
     * Static, and depends only on the current activity, not on the request's fields.
     */
    private static String buildPayload() throws JSONException {
        final Context context = AdBuddiz.getActivity();

        final JSONObject json = new JSONObject();
        json.put("tm", TimeUtils.getTimestamp(context));
        // Wait up to one second for the network to become available
        long time = 0;
        // Polls every 10 ms, which allows at most 100 counted sleeps. An interrupted sleep adds
        // nothing to time, and the payload is built whether or not the network became available.
        while (!NetworkUtils.isNetworkAvailable(context) && time < 1000) {
            try {
                Thread.sleep(10);
                time += 10;
            } catch (InterruptedException e) {
            }
        }

        json.put("p", context.getPackageName());
        json.put("pk", PackageUtils.getPackageKey(context));

        json.put("a", DeviceIdUtils.getAndroidId(context));
        json.put("ai", NetworkUtils.getAdvertisingId(context));
        json.put("lat", NetworkUtils.isLimitAdTrackingEnabled(context));
        json.put("w", DeviceIdUtils.getWifiMac(context));

        json.put("uw", DeviceUtils.getConnectionType(context));
        json.put("i", DeviceIdUtils.getImei(context));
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

        return json.toString();
    }
}
