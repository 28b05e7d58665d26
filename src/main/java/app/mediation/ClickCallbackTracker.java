/*
 * Future listener that acts once the click future completes. Without an error, it fires the
 * placement's click callback URL when one is configured and then records the click through the
 * tracking reporter. With an error, it only logs.
 */
package app.mediation;

import android.text.TextUtils;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.http.connection.HttpClient;
import com.fyber.fairbid.internal.Logger;

public final class ClickCallbackTracker extends com.fyber.fairbid.common.concurrency.FutureUtils.FutureListener {
    public final TrackingEventReporter tracker;
    public final PlacementShow request;

    public ClickCallbackTracker(TrackingEventReporter tracker, SettableFuture future, PlacementShow request) {
        super(future);

        this.tracker = tracker;
        this.request = request;
    }

    @Override
    public final void onComplete(Object result, Exception error) {
        // Success is judged by the error alone; the future's result value is never inspected.
        if (error == null) {
            String clickCallbackUrl = request.getPlacementRequest().callbackConfig().clickUrl;
            // A null or empty URL skips the HTTP call, but the click is still reported below.
            if (!TextUtils.isEmpty(clickCallbackUrl)) {
                HttpClient.createHttpConnectionBuilder(clickCallbackUrl)
                        .build()
                        .trigger(tracker.callback);
            }
            tracker.reportClick(request);
        } else {
            Logger.debug("TrackingEventReporter - Click callback not successful - " + error);
        }
    }
}
