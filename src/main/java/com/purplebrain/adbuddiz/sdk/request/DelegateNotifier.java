/*
 * A Runnable that calls didCacheAd on the stored delegate. It accepts the DownloadAdRequest
 * constructor argument but does not keep it.
 */
package com.purplebrain.adbuddiz.sdk.request;

import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;

final class DelegateNotifier implements Runnable {
    private AdBuddizDelegate delegate;

    DelegateNotifier(DownloadAdRequest request, AdBuddizDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        delegate.didCacheAd();
    }
}
