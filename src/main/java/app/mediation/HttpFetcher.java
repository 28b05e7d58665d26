/*
 * Performs one HTTP request and keeps its results in public fields. The constructor fixes the URL,
 * callers may fill requestHeaders, and send issues the request with the default GET method. send
 * stores status, headers and body, and exchanges cookies with the WebView CookieManager in both
 * directions. Body and headers stay null until send has read them, and completed turns true only
 * at its very end.
 */
package app.mediation;

import android.net.Uri;
import android.webkit.CookieManager;

import app.dispatch.AdTypeMapper;
import utils.SdkLog;
import utils.TextUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HttpFetcher {
    public HashMap requestHeaders;
    public final URL url;
    public Map<String, List<String>> responseHeaders;
    public String body;
    public int responseCode;
    public boolean completed = false;

    public HttpFetcher(String urlStr) throws MalformedURLException {
        Uri url = Uri.parse(urlStr);
        // A string without a scheme gets http, so new URL does not reject it for lacking a
        // protocol.
        if (url.isRelative()) {
            url = url.buildUpon().scheme("http").build();
        }
        this.url = new URL(url.toString());
    }

    public final void send() throws IOException {
        int len;
        byte[] buffer = new byte[1024];

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        if (AdTypeMapper.hasEntries(requestHeaders)) {
            for (Map.Entry entry : (Set<Map.Entry>) requestHeaders.entrySet()) {
                String value = (String) entry.getValue();
                // Values that TextUtil.isEmpty accepts are sent as the empty string, so the header
                // name is still sent.
                if (TextUtil.isEmpty(value)) {
                    value = "";
                }
                conn.addRequestProperty((String) entry.getKey(), value);
            }
        }
        // Outgoing cookies are looked up by host name only, while received cookies below are
        // stored under the full URL.
        String cookieHeaderValue = CookieManager.getInstance().getCookie(url.getHost());
        if (cookieHeaderValue != null && !cookieHeaderValue.isEmpty()) {
            conn.addRequestProperty("Cookie", cookieHeaderValue);
        }
        try {
            responseCode = conn.getResponseCode();
        } catch (IOException e) {
            SdkLog.e("HttpConnection", e.getMessage());
            responseCode = conn.getResponseCode();
        }
        responseHeaders = Collections.unmodifiableMap(conn.getHeaderFields());
        String bodyTxt;
        InputStream in;
        // getInputStream throws for error statuses, so the error stream is read instead; it can be
        // null when there is no body.
        try {
            in = conn.getInputStream();
        } catch (IOException e) {
            in = conn.getErrorStream();
        }
        if (in != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 1024-byte chunks until read returns -1; the body is always decoded as UTF-8,
            // whatever charset the response declares.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.close();
            bodyTxt = out.toString("UTF-8");
        } else {
            bodyTxt = "";
        }
        body = bodyTxt;
        // Locking on this serializes cookie storing between concurrent send calls on the same
        // fetcher.
        synchronized (this) {
            List<String> values = responseHeaders.get("Set-Cookie");
            if (values != null) {
                CookieManager cookieManager = CookieManager.getInstance();
                for (String value : values) {
                    cookieManager.setCookie(url.toString(), value);
                }
                cookieManager.flush();
            }
            values = responseHeaders.get("Set-Cookie2");
            if (values != null) {
                CookieManager cookieManager = CookieManager.getInstance();
                for (String value : values) {
                    cookieManager.setCookie(url.toString(), value);
                }
                cookieManager.flush();
            }
        }
        // Any exception earlier in send skips both disconnect and setting completed, leaving
        // completed false.
        conn.disconnect();
        completed = true;
    }
}
