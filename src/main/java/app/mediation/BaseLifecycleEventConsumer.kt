/*
 * Turns lifecycle events into calls on the abstract callbacks, and every callback runs on
 * mainExecutor. onEvent drops events of other ad types. A finished fetch then clears the
 * placement's pending entry and its request, a deferred show clears the placement and reports the
 * show, and a live show goes to registerDisplayCallbacks. buildImpressionData gives impression
 * data from the winning network or, when there is no fill, builds fallback data from placement and
 * session details.
 */
package app.mediation

import app.mediation.AdShowEvents.AdEvent
import app.mediation.AdShowEvents.AdShowLifecycleEvent
import app.mediation.AdShowEvents.FetchEvent
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ScheduledExecutorService

/**
 * Consumes the ad lifecycle events of one ad type and forwards them to the
 * per-placement callbacks declared below.
 */
abstract class BaseLifecycleEventConsumer(
    val adType: Constants.AdType,
    val placementStore: PlacementStore,
    val scheduler: ScheduledExecutorService,
    @JvmField val mainExecutor: ListenerExecutor,
    @JvmField val requestRegistry: RequestRegistry,
    @JvmField val sessionTracker: UserSessionTracker
) : EventStream.EventListener<Any?> {

    abstract fun onRequestStarted(placementId: Int)

    abstract fun onDisplayFinished(placementId: Int, fillRequired: Boolean)

    abstract fun onShown(placementId: Int, impressionData: ImpressionData)

    abstract fun onImpressionRecorded(placementId: Int, impressionData: ImpressionData)

    abstract fun onClosed(placementId: Int)

    abstract fun onClicked(placementId: Int)

    /**
     * Registers listeners on the display, close and click streams of a show event.
     */
    open fun registerDisplayCallbacks(event: AdShowLifecycleEvent) {
        val placementId = event.placementId

        val adDisplay = event.adDisplay

        // Impression data built here carries the winner's price because isInitialImpformation is
        // true, unlike the deferred show path, which prices it at 0.0.
        adDisplay.adDisplayedListener.addListener(
            Runnable { onImpressionRecorded(placementId, buildImpressionData(event, sessionTracker, true)) },
            mainExecutor
        )

        adDisplay.closeListener.addListener(
            Runnable { onClosed(placementId) },
            mainExecutor
        )

        // Hooked to firstEventFuture, so onClicked follows that future's single completion rather
        // than every click.
        adDisplay.clickEventStream.firstEventFuture.addListener(
            Runnable { onClicked(placementId) },
            mainExecutor
        )
    }

    override fun onEvent(eventType: Any?) {
        // Every event must be an AdEvent, because any other object throws ClassCastException here.
        val event = eventType as AdEvent
        if (event.adType.equals(adType)) {
            val placementId = event.placementId

            // 0 = fetch, 1 = show, 2 = request started
            if (event.eventType() == 0) {
                val fetchEvent = event as FetchEvent
                // An already finished fetch reports fillRequired as false without looking at its
                // result. An unfinished one is checked by FetchCallback on scheduler once its
                // future completes.
                if (fetchEvent.isDone) {
                    mainExecutor.execute(
                        Runnable {
                            placementStore.removePending(placementId)
                            onDisplayFinished(placementId, false)
                        }
                    )
                    // Runs on the calling thread, so the request can leave the registry before the
                    // posted Runnable clears the pending entry.
                    requestRegistry.requests.remove(placementId)
                } else {
                    val future = fetchEvent.future
                    future.addListener(FetchCallback(future, placementId), scheduler)
                }
            } else if (event.eventType() == 1) {
                val adShowLifecycleEvent = event as AdShowLifecycleEvent
                // A deferred show is reported at once with zero-priced impression data built
                // before posting; a live show depends on the display, close and click streams
                // instead.
                if (adShowLifecycleEvent.deferred) {
                    val impressionData = buildImpressionData(adShowLifecycleEvent, sessionTracker, false)
                    mainExecutor.execute(
                        Runnable {
                            placementStore.remove(placementId)
                            onShown(placementId, impressionData)
                        }
                    )
                    requestRegistry.requests.remove(placementId)
                } else {
                    registerDisplayCallbacks(adShowLifecycleEvent)
                }
            } else if (event.eventType() == 2) {
                mainExecutor.execute(
                    Runnable {
                        onRequestStarted(placementId)
                    }
                )
            }
        }
    }

    /**
     * Completion listener for an unfinished fetch. It runs on scheduler and then moves to
     * mainExecutor for the store update and the callback.
     */
    private inner class FetchCallback(
        private val future: SettableFuture<*>,
        private val placementId: Int
    ) : Runnable {

        override fun run() {
            // Any exception thrown by get() marks the fetch as failed, and that flag becomes the
            // fillRequired argument.
            val failed = runCatching { future.get() }.isFailure
            mainExecutor.execute(
                Runnable {
                    placementStore.removePending(placementId)
                    onDisplayFinished(placementId, failed)
                }
            )
        }
    }

    companion object {
        @JvmStatic
        fun buildImpressionData(
            adShowLifecycleEvent: AdShowLifecycleEvent,
            sessionTracker: UserSessionTracker,
            isInitialImpformation: Boolean
        ): ImpressionData {
            // With a placementShow that has a winner, the factory result is returned. With no
            // winner or no placementShow, the fallback below is built.
            val adShow = adShowLifecycleEvent.placementShow
            val network = adShow?.winner
            if (network != null) {
                return if (isInitialImpformation) {
                    ImpressionDataFactory.create(network, network.getPricingValue(), sessionTracker)
                } else {
                    ImpressionDataFactory.create(network, 0.0, sessionTracker)
                }
            }

            Logger.warn("BaseLifecycleEventConsumer - Impression Data will be incomplete since there is no fill for the placement you're trying to show")
            val placementId = adShowLifecycleEvent.placementId
            var placementName: String? = null
            // The name comes from the show's own request when there is one. Otherwise the
            // placement is looked up by id, but only when the isLoaded check passes, and
            // DUMMY_PLACEMENT counts as no placement.
            if (adShow != null) {
                placementName = adShow.placementRequest.placement().name
            } else {
                var placement: Placement? = null
                if (adShow != null) {
                    val placementRequest = adShow.placementRequest
                    placement = placementRequest.placement
                } else if (com.fyber.fairbid.internal.e_2.a.l().isLoaded) {
                    placement = com.fyber.fairbid.internal.e_2.a.n().getPlacementForId(placementId)
                        .takeIf { instance: Placement? -> instance !== Placement.DUMMY_PLACEMENT }
                }

                if (placement == null) {
                    Logger.warn("BaseLifecycleEventConsumer - There is no placement associated with id: $placementId")
                } else {
                    placementName = placement.defaultAdUnit.name
                }
            }

            // The fallback uses the mediation request id as its impression id and the current
            // session's impression count for this ad type. placementName stays null when no
            // placement was found.
            val impressionId = adShowLifecycleEvent.mediationRequest.requestId
            return FallbackImpressionData(adShowLifecycleEvent.adType.placementType, sessionTracker.getCurrentSession().impressionsFor(adShowLifecycleEvent.adType), placementName, impressionId)
        }
    }
}
