/*
 * Posts a device identification payload to a configurable URL, triggered on the given executor,
 * and skips the request entirely when the URL is null or empty.
 */
package app.mediation;

import android.text.TextUtils;

import com.fyber.fairbid.http.connection.HttpClient;
import com.fyber.fairbid.http.requests.JsonPostBodyProvider;
import com.fyber.fairbid.user.UserInfo;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceReporter {
    public static void report(String deviceReporterUrl, ScheduledExecutorService executorService, AdvertisingInfoLoader lazyAdvertisingInfo) {
        if (!TextUtils.isEmpty(deviceReporterUrl)) {
            // Asks for the advertising info with a limit of 500; a null result leaves device_id
            // out of the body.
            AdvertisingIdSource.Info info = lazyAdvertisingInfo.get(500L);
            String advertisingId = info != null ? info.advertisingId : null;
            String userId = UserInfo.getUserId();
            HttpClient.HttpConnectionBuilder httpConnectionBuilder = HttpClient.createHttpConnectionBuilder(deviceReporterUrl);
            JSONObject postBody = new JSONObject();
            try {
                if (!TextUtils.isEmpty(advertisingId)) {
                    postBody.put("device_id", advertisingId);
                }
                // The user id is added only when present and different from the advertising id, so
                // an id equal to the device id is not sent twice.
                if (userId != null && !userId.equals(advertisingId)) {
                    postBody.put("publisher_supplied_user_id", userId);
                }
            } catch (JSONException unused) {
            }
            // The post is sent even if a put threw or both fields were skipped, in which case the
            // body is an empty JSON object.
            httpConnectionBuilder.withPostBodyProvider(new JsonPostBodyProvider(postBody)).build().trigger(executorService);
        }
    }
}
