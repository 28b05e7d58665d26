// Stand-in for FairBid's HTTP client: a GET, or a POST of a JSON body, run on the given executor.
package com.fyber.fairbid.http.connection;

import com.fyber.fairbid.http.requests.JsonPostBodyProvider;
import com.fyber.fairbid.internal.Logger;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class HttpClient {
    /** Told of the answer: its status code and body stream. */
    public interface ResponseHandler { void onResponse(int statusCode, InputStream body); }

    public static final class HttpConnectionBuilder {
        private final String url;
        private JsonPostBodyProvider body;
        private final Map<String, String> headers = new HashMap<>();
        private ResponseHandler handler;

        HttpConnectionBuilder(String url) { this.url = url; }

        public HttpConnectionBuilder withPostBodyProvider(JsonPostBodyProvider body) { this.body = body; return this; }
        public HttpConnectionBuilder withHeaders(Map<String, String> headers) { this.headers.putAll(headers); return this; }
        public HttpConnectionBuilder withResponseHandler(ResponseHandler handler) { this.handler = handler; return this; }
        public HttpConnection build() { return new HttpConnection(this); }
    }

    public static final class HttpConnection {
        private final HttpConnectionBuilder b;
        HttpConnection(HttpConnectionBuilder b) { this.b = b; }

        public void trigger(Executor executor) { executor.execute(this::run); }

        private void run() {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(b.url).openConnection();
                for (Map.Entry<String, String> h : b.headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
                if (b.body != null) {
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = c.getOutputStream()) { out.write(b.body.body()); }
                }
                int code = c.getResponseCode();
                if (b.handler != null) b.handler.onResponse(code, code < 400 ? c.getInputStream() : c.getErrorStream());
                c.disconnect();
            } catch (Exception e) {
                Logger.debug("HttpClient - request to " + b.url + " failed - " + e);
            }
        }
    }

    public static HttpConnectionBuilder createHttpConnectionBuilder(String url) { return new HttpConnectionBuilder(url); }
}
