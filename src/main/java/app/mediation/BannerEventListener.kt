/*
 * Routes banner ad-show events to the app's banner listeners and to the auto-request controller.
 * onEvent drops every event whose ad type is not BANNER, then branches on the event's type code.
 * For a non-deferred show lifecycle event, it attaches display-result, displayed and click
 * listeners to the ad display, each running on the shared executor. Deferred lifecycle events,
 * type-2 events and impression events are instead handed to the executor as tasks that receive
 * this listener. reportError is the failure path: it tells the auto-request controller first, then
 * sends a BannerError to each banner listener that is set.
 */
package app.mediation

import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.session.UserSessionTracker

/**
 * Registered on an ad-show event stream; it holds the executor that runs all follow-up work and
 * the registry from which banner listeners are read at the moment of each callback.
 */
class BannerEventListener(
    val autoRequestController: AutoRequestController,
    val executor: ListenerExecutor,
    val listenerHolder: ListenerRegistry
) : EventStream.EventListener<AdShowEvents.AdEvent>
{
    /**
     * Points to the same registry object as listenerHolder, so reportError reads both the banner
     * listener and the pending banner listener from one registry.
     */
    val fallbackListenerHolder: ListenerRegistry = listenerHolder

    override fun onEvent(adEvent: AdShowEvents.AdEvent) {
        // Events for other ad types on the same stream return here with no effect.
        if (adEvent.adType != Constants.AdType.BANNER) {
            return
        }

        // Type codes other than 1, 2 and 3 match no branch, so nothing happens for them.
        when (adEvent.eventType()) {
            // show lifecycle event
            1 -> {
                val lifecycleEvent: AdShowEvents.AdShowLifecycleEvent =
                    adEvent as AdShowEvents.AdShowLifecycleEvent

                // A deferred event is not wired up here; the event and its lifecycle data go
                // together to a task on the executor.
                if (lifecycleEvent.deferred) {
                    executor.execute(androidx.emoji2.text.g_2(this, adEvent, lifecycleEvent, 11))
                } else {
                    // Without an ad display there are no streams to listen on, so the event is
                    // dropped.
                    val adDisplay = lifecycleEvent.adDisplay ?: return
                    val mediationRequest = lifecycleEvent.mediationRequest
                    val bannerId = lifecycleEvent.placementId
                    val isRefresh = mediationRequest.isRefresh
                    val placementShow = lifecycleEvent.placementShow

                    // The display-result listener is attached only for a first show, never for a
                    // refresh; the displayed and click listeners below are attached in both cases.
                    if (!isRefresh) {
                        adDisplay.displayEventStream.addListener(
                            BannerShowResultListener(
                                mediationRequest,
                                this,
                                bannerId,
                                placementShow,
                                lifecycleEvent
                            ),
                            executor
                        )
                    }

                    adDisplay.adDisplayedListener.addListener(
                        AdDisplayedListener(
                            mediationRequest,
                            this,
                            isRefresh,
                            bannerId,
                            lifecycleEvent
                        ),
                        executor
                    )

                    // Attached to the click stream's first-event future rather than to the stream
                    // itself, so the callback runs when that future completes.
                    adDisplay.clickEventStream.firstEventFuture.addListener(
                        com.applovin.exoplayer2.l.c0_2(
                            mediationRequest,
                            this,
                            bannerId,
                            3
                        ),
                        executor
                    )
                }
            }

            2 -> {
                executor.execute(
                    BackgroundTask(
                        6,
                        this,
                        adEvent
                    )
                )
            }

            // impression event
            3 -> {
                // Events with code 3 must be AdImpressionEvent instances, or this cast throws
                // ClassCastException.
                val impressionEvent = adEvent as AdShowEvents.AdImpressionEvent
                val sessionTracker: UserSessionTracker = com.fyber.fairbid.internal.e_2.b.E.value
                val lifecycleEvent = impressionEvent.lifecycleEvent
                // The impression data comes from the lifecycle event carried by the impression;
                // the third argument is the inverse of that event's deferred flag.
                val impressionData = BaseLifecycleEventConsumer.buildImpressionData(
                    lifecycleEvent,
                    sessionTracker,
                    !lifecycleEvent.deferred
                )

                // The impression is delivered from the executor, not from the thread that emitted
                // the event.
                executor.execute(
                    androidx.fragment.app.BannerImpressionTask(
                        this,
                        adEvent,
                        impressionData,
                        18
                    )
                )
            }
        }
    }

    /**
     * Each listener is read with get() at call time and skipped if null. The instance id is sent
     * as its decimal string, so 42 becomes "42". Each listener gets its own BannerError, built
     * from the result's error message and fetch failure.
     */
    fun reportError(instanceId: Int, displayResult: DisplayResult) {
        autoRequestController.onFailure(instanceId, Constants.AdType.BANNER)

        val bannerListener = listenerHolder.bannerListener.get()
        if (bannerListener != null) {
            val instanceIdStr = instanceId.toString()
            val errorMessage = displayResult.errorMessage
            val fetchFailure = displayResult.fetchFailure
            val bannerError = BannerError(errorMessage, fetchFailure)
            bannerListener.onError(instanceIdStr, bannerError)
        }

        val pendingBannerListener = fallbackListenerHolder.pendingBannerListener.get()
        if (pendingBannerListener != null) {
            val instanceIdStr = instanceId.toString()
            val errorMessage = displayResult.errorMessage
            val fetchFailure = displayResult.fetchFailure
            val bannerError = BannerError(errorMessage, fetchFailure)
            pendingBannerListener.onError(instanceIdStr, bannerError)
        }
    }
}
