// Stand-in for the Giftiz SDK's listener type, which the partial SDK files name.
package com.purplebrain.giftiz.sdk;

public interface SdkListener {
}
