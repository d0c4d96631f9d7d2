// Stand-in for the AdBuddiz SDK's request base: there is no network here, so a connection is
// refused with an IOException, as an offline device would do.
package com.purplebrain.adbuddiz.sdk.request;

import org.json.JSONException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class ApiRequest {
    protected abstract void execute() throws RequestException, IOException, JSONException;

    protected abstract boolean isRetryable();

    protected abstract String getRequestName();

    protected HttpURLConnection connect(URL url) throws IOException {
        throw new IOException("No network: " + getRequestName() + " " + url);
    }

    protected HttpURLConnection connect(URL url, String payload) throws IOException {
        return connect(url);
    }

    protected HttpURLConnection send(URL url, String body) throws IOException {
        return connect(url);
    }
}
