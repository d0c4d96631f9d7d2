// Stand-in for the AdBuddiz SDK's codec of its config file: it keeps the text as it is.
package com.purplebrain.adbuddiz.sdk.util;

public final class StringCodec {
    public static String encode(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }
}
