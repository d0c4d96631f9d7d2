// Stand-in for the AdBuddiz SDK's error kinds.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizError {
    NO_MORE_AVAILABLE_ADS
}
