// Stand-in for the AdBuddiz SDK's request failure.
package com.purplebrain.adbuddiz.sdk.request;

public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
