/*
 * Event listener for click results. On a TRUE event it calls the placement's click callback URL
 * when one is set and records the click; any other event is only logged.
 */
package app.mediation;

import android.text.TextUtils;

import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.http.connection.HttpClient;
import com.fyber.fairbid.internal.Logger;

public final class TrackingClickListener implements EventStream.EventListener {

    public final TrackingEventReporter tracker;
    public final PlacementShow request;

    public TrackingClickListener(TrackingEventReporter tracker, PlacementShow request) {
        this.tracker = tracker;
        this.request = request;
    }

    @Override
    public final void onEvent(Object event) {
        Boolean callbackHitsResult = (Boolean) event;
        // The identity comparison with Boolean.TRUE sends null or FALSE to the logging branch.
        if (callbackHitsResult == Boolean.TRUE) {
            String clickCallbackUrl = request.getPlacementRequest().callbackConfig().clickUrl;
            if (!TextUtils.isEmpty(clickCallbackUrl)) {
                HttpClient.createHttpConnectionBuilder(clickCallbackUrl)
                        .build()
                        .trigger(tracker.callback);
            }
            // The click is recorded even when no callback URL is configured.
            tracker.reportClick(request);
        } else {
            Logger.debug("TrackingEventReporter - Click callback not successful");
        }
    }
}
