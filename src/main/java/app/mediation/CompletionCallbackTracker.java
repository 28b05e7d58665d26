/*
 * Future listener that runs when a completion future finishes. On a TRUE result it posts a signed
 * JSON body to the placement's completion callback URL, if one is configured. The body starts from
 * a SignatureBuilder payload and gains any custom show parameters, a timestamp in seconds and a
 * SHA512 hash. It then sends an analytics event carrying the latency since the show succeeded. Any
 * other result is only logged.
 */
package app.mediation;

import android.text.TextUtils;

import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.http.connection.HttpClient;
import com.fyber.fairbid.http.requests.JsonPostBodyProvider;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.Utils;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CompletionCallbackTracker extends com.fyber.fairbid.common.concurrency.FutureUtils.FutureListener {

    public final TrackingEventReporter tracker;
    public final PlacementShow request;

    public CompletionCallbackTracker(TrackingEventReporter tracker,
                                     SettableFuture future,
                                     PlacementShow request) {
        super(future);
        this.tracker = tracker;
        this.request = request;
    }

    @Override
    public final void onComplete(Object result, Exception error) {
        Boolean callbackHitsResult = (Boolean) result;
        // Only a result that is the Boolean.TRUE instance counts; null or FALSE takes the logging
        // branch.
        if (callbackHitsResult == Boolean.TRUE) {
            String completionCallbackUrl = request.getPlacementRequest().callbackConfig().completionUrl;
            if (!TextUtils.isEmpty(completionCallbackUrl)) {
                JSONObject postBody = new SignatureBuilder().payload;
                ShowOptions showOptions = request.showOptions;
                if (showOptions != null) {
                    try {
                        Map<String, String> customParameters = showOptions.getCustomParameters();
                        // Null or empty custom parameters add no key, so custom_parameters appears
                        // only when there is something to send.
                        if (customParameters != null && !customParameters.isEmpty()) {
                            postBody.put("custom_parameters", new JSONObject(customParameters));
                        }
                    } catch (JSONException ignored) {
                    }
                }

                // A JSONException here skips the remaining fields, but the request below is still
                // sent with what was already put.
                try {
                    Date date = new Date();
                    // The timestamp is in whole seconds: 12,345 ms becomes 12.
                    postBody.put("timestamp", date.getTime() / 1000L);
                    String formattedDate = SignatureBuilder.DATE_FORMAT.format(date);
                    // The callback URL, the formatted date and a fixed string are joined with no
                    // separators; the SHA512 digest of that string becomes hash_value.
                    String hashValue = String.format(Locale.ENGLISH, "%s%s%s", completionCallbackUrl, formattedDate, "YOUR_SIGNATURE_SECRET");
                    postBody.put("hash_value", Utils.generateDigestForString(hashValue, "SHA512"));
                } catch (JSONException ignored) {

                }

                HttpClient.createHttpConnectionBuilder(completionCallbackUrl)
                        .withPostBodyProvider(new JsonPostBodyProvider(postBody))
                        .build()
                        .trigger(tracker.callback);
            }
            // This runs even when no completion URL is set. Latency is measured in milliseconds
            // from the recorded show-success time: success at 1,000 and completion at 4,500 give
            // 3,500.
            long currentTimeMillis = System.currentTimeMillis();
            long latency = currentTimeMillis - request.getShowSuccessTimestamp();

            AnalyticsReporter analyticsReporter = tracker.analyticsReporter;
            // The event is created for code 37 and tagged with the placement's ad type and id
            // before show details and latency are added.
            AnalyticsEvent event = analyticsReporter.eventFactory.create(37);
            AuctionRequest placementRequest = request.getPlacementRequest();
            AnalyticsEvent placementEvent = analyticsReporter.withPlacement(event,
                    placementRequest.adType(), placementRequest.getPlacementId());
            AnalyticsReporter.addShowDetails(placementEvent, request);
            placementEvent.auctionData = AnalyticsReporter.describe(request.getShowTime());
            placementEvent.getCustomParams().put("latency", latency);
            AdEventDispatcher.dispatch(analyticsReporter.getEventSender(), placementEvent, placementEvent, false);
        } else {
            Logger.debug("TrackingEventReporter - Completion callback not successful - " + error);
        }
    }
}
