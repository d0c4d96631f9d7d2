// Stand-in for the AdBuddiz SDK's remote configuration: it keeps the last answer it was given.
package com.purplebrain.adbuddiz.sdk.request;

public class RemoteConfig {
    private int lastResponseCode;
    private String response;

    public void setLastResponseCode(int lastResponseCode) {
        this.lastResponseCode = lastResponseCode;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
