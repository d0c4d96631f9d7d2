// Stand-in for the AdBuddiz ad SDK, which can't be had here: it fetches nothing. cacheAds readies
// one ad, showAd shows it as a plain dialog and tells the delegate, as the SDK would.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public final class AdBuddiz {
    private static Activity activity;
    private static AdBuddizDelegate delegate;
    private static String publisherKey;
    private static boolean ready;

    public static void setPublisherKey(String key) {
        publisherKey = key;
    }

    public static void setDelegate(AdBuddizDelegate adBuddizDelegate) {
        delegate = adBuddizDelegate;
    }

    public static void cacheAds(Activity a) {
        activity = a;
        ready = true;
        if (delegate != null) delegate.didCacheAd();
    }

    public static boolean isReadyToShowAd(Activity a) {
        return ready;
    }

    public static void showAd(Activity a) {
        if (!ready) {
            if (delegate != null) delegate.didFailToShowAd(AdBuddizError.NO_MORE_AVAILABLE_ADS);
            return;
        }
        ready = false;
        Dialog dialog = new Dialog(a);
        TextView text = new TextView(a);
        text.setText("Ad");
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> {
            if (delegate != null) delegate.didHideAd();
        });
        dialog.show();
        if (delegate != null) delegate.didShowAd();
    }

    public static Activity getActivity() {
        return activity;
    }

    public static AdBuddizDelegate getDelegate() {
        return delegate;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static String getType() {
        return "android";
    }
}
