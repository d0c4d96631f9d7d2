// Stand-in for the AdBuddiz SDK's delegate interface.
package com.purplebrain.adbuddiz.sdk;

public interface AdBuddizDelegate {
    void didCacheAd();

    void didClick();

    void didFailToShowAd(AdBuddizError error);

    void didHideAd();

    void didShowAd();
}
