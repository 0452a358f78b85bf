/*
 * Immutable request data: target URL, API key and the log batch payload.
 */
package http;

import proto.LogBatch;

import java.net.URL;

public final class HttpRequest {
    public final URL url;
    public final String apiKey;
    public final LogBatch payload;

    public HttpRequest(URL url, String apiKey, LogBatch payload) {
        this.url = url;
        this.apiKey = apiKey;
        this.payload = payload;
    }
}
