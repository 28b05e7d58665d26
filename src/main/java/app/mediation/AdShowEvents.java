/*
 * Defines the event types published on one live EventStream. Each event carries its ad type and
 * placement id and names its kind by an integer code. A show event is built one of two ways: from
 * a PlacementShow with its display, or, deferred, from a bare DisplayResult. The deferred kind
 * gets a fresh MediationRequest and a show type chosen by the result's success.
 */
package app.mediation;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.request.MediationRequest;

/** The stream of ad lifecycle events: fetches, shows, request starts and banner impressions. */
public final class AdShowEvents {
    public final EventStream<AdEvent> stream = EventStream.live();

    public abstract static class AdEvent {
        public final Constants.AdType adType;
        public final int placementId;
        AdEvent(Constants.AdType adType, int placementId) { this.adType = adType; this.placementId = placementId; }
        /** 0 = fetch, 1 = show, 2 = request started, 3 = impression. */
        public abstract int eventType();
    }

    public static final class FetchEvent extends AdEvent {
        public final SettableFuture<?> future;
        public FetchEvent(Constants.AdType adType, int placementId, SettableFuture<?> future) { super(adType, placementId); this.future = future; }
        /**
         * Reports the future's state at the moment of the call; the event itself holds no result.
         */
        public boolean isDone() { return future.isDone(); }
        @Override public int eventType() { return 0; }
    }

    public enum ShowEventType {
        /**
         * multiple is true only for FAILURE, so a failed show's event allows more ad displays and
         * a displayed one does not.
         */
        DISPLAY(false), FAILURE(true);
        private final boolean multiple;
        ShowEventType(boolean multiple) { this.multiple = multiple; }
        public boolean allowsMultipleAdDisplays() { return multiple; }
    }

    /** A show: either a display in progress, or (deferred) a show that ended with a result and no display. */
    public static final class AdShowLifecycleEvent extends AdEvent {
        public final PlacementShow placementShow;
        public final AdDisplay adDisplay;
        public final DisplayResult displayResult;
        public final MediationRequest mediationRequest;
        public final boolean deferred;
        public final ShowEventType adShowEventType;
        /** The impression store of this show, told when the impression is stored. */
        public final ImpressionsStore impressionSource = new ImpressionsStore();

        public AdShowLifecycleEvent(PlacementShow show, AdDisplay display) {
            // The ad type, placement id and mediation request all come from the show's placement
            // request. displayResult stays null because the display is still running.
            super(show.getPlacementRequest().adType(), show.getPlacementRequest().getPlacementId());
            placementShow = show; adDisplay = display; displayResult = null;
            mediationRequest = show.getPlacementRequest().getMediationRequest();
            deferred = false; adShowEventType = ShowEventType.DISPLAY;
        }

        public AdShowLifecycleEvent(int placementId, DisplayResult result, Constants.AdType adType) {
            super(adType, placementId);
            placementShow = null; adDisplay = null; displayResult = result;
            mediationRequest = new MediationRequest(adType, placementId);
            // With no display, the show type comes from the result: success gives DISPLAY and
            // failure gives FAILURE. The new MediationRequest is built from just the type and the
            // placement.
            deferred = true; adShowEventType = result.isSuccess() ? ShowEventType.DISPLAY : ShowEventType.FAILURE;
        }

        @Override public int eventType() { return 1; }
        /**
         * Only deferred events append their displayResult, since the display kind's is null.
         */
        @Override public String toString() { return "AdShowLifecycleEvent(" + adType + " " + placementId + (deferred ? ", " + displayResult : "") + ")"; }
    }

    public static final class RequestStartedEvent extends AdEvent {
        public RequestStartedEvent(Constants.AdType adType, int placementId) { super(adType, placementId); }
        @Override public int eventType() { return 2; }
    }

    /** A banner shown again (after a swap), with the show event it came from. */
    public static final class AdImpressionEvent extends AdEvent {
        public final AdShowLifecycleEvent lifecycleEvent;
        /**
         * The type is fixed to BANNER, and placementId comes from the caller rather than from
         * lifecycleEvent.
         */
        public AdImpressionEvent(int placementId, AdShowLifecycleEvent lifecycleEvent) { super(Constants.AdType.BANNER, placementId); this.lifecycleEvent = lifecycleEvent; }
        @Override public int eventType() { return 3; }
    }
}
