/*
 * Downloads one ad image for a given orientation from a URL built from the configured ad URL, the
 * device info and the orientation, then passes the response body to SdkManager.saveBitmap. When
 * the save succeeds and a delegate is registered, it may post a DelegateNotifier to the UI thread.
 * A failed save or a 5xx reply throws RequestException, and the finally block disconnects any open
 * connection.
 */
package com.purplebrain.adbuddiz.sdk.request;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.model.ABOrientation;
import com.purplebrain.adbuddiz.sdk.util.OrientationUtils;
import com.purplebrain.adbuddiz.sdk.util.SdkManager;
import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadAdRequest extends ApiRequest {
    /**
     * Orientation to fetch. setOrientation and setDeviceInfo must both run before execute, which
     * reads these fields to build the URL and save the image.
     */
    private ABOrientation orientation;
    private DeviceUtils deviceInfo;

    @Override
    protected final void execute() throws RequestException, IOException {
        HttpURLConnection conn = null;
        try {
            final String adUrl = DeviceUtils.buildAdUrl(
                    SdkManager.getInstance().getConfig().adUrl,
                    this.deviceInfo,
                    this.orientation);
            final URL url = new URL(adUrl);
            conn = this.connect(url);
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // When saveBitmap returns false, the request fails with Invalid Bitmap and no
                // delegate is notified.
                if (SdkManager.saveBitmap(AdBuddiz.getActivity(), conn.getInputStream(), this.deviceInfo, this.orientation)) {
                    AdBuddizDelegate delegate = AdBuddiz.getDelegate();

                    // With both orientations supported, notify only once the other orientation is cached too
                    if (null != delegate) {
                        // On a device that supports one orientation, the delegate is told straight
                        // away. With BOTH, it is told only when isOrientationSupported returns
                        // true for the orientation opposite the one just saved.
                        if (ABOrientation.BOTH != this.deviceInfo.supportedOrientation ||
                                OrientationUtils.isOrientationSupported(AdBuddiz.getActivity(),
                                        this.deviceInfo,
                                        ABOrientation.otherOrientation(this.orientation))) {
                            notifyDelegate(delegate);
                        }
                    }
                } else {
                    throw new RequestException("Invalid Bitmap");
                }
            } else if (responseCode >= 500) {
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
        return true;
    }

    @Override
    protected final String getRequestName() {
        return "DownloadAd";
    }

    public final void setOrientation(ABOrientation orientation) {
        this.orientation = orientation;
    }

    public final void setDeviceInfo(DeviceUtils deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    private void notifyDelegate(AdBuddizDelegate delegate) {
        // didCacheAd runs on the activity's UI thread, not on the thread running this request.
        AdBuddiz.getActivity().runOnUiThread(new DelegateNotifier(this, delegate));
    }
}
