/*
 * Serves two unrelated roles. onComplete either reports show latency or records a show event,
 * depending on kind, and onFetchResults moves a Waterfall one NetworkInstance at a time toward
 * FILL or NO_FILL. owner and payload are untyped and cast on use, so pairing the wrong objects
 * with a kind or method throws ClassCastException. The waterfall outcome is posted to the
 * main-thread EventBus only when message 17 has receivers.
 */
package app.mediation

import android.os.Handler
import android.os.Message
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.testsuite.bus.EventBus

internal class WaterfallFetchListener(
        private val kind: Int, // 0 = show latency report, else = show event tracking
        private val owner: Any,
        private val payload: Any
) : SettableFuture.Listener<Any?> {

    override fun onComplete(result: Any?, throwable: Throwable?) {
        when (kind) {
            0 -> {
                val listener = owner as AnalyticsListener
                val show = payload as PlacementShow
                // A null or false result reports nothing. Latency is the current time minus
                // showSuccessTimestamp in milliseconds: a timestamp of 1000 read at 1250 gives
                // 250. The cast to Long throws if the timestamp is null.
                if (result as Boolean? == true) {
                    val latency = (System.currentTimeMillis() - (show.showSuccessTimestamp as Long))
                    val reporter = listener.analyticsReporter
                    // Event 38 is tagged with the placement's ad type and id, then given show
                    // details, the showTime description and latency before it is dispatched.
                    val baseEvent = reporter.eventFactory.create(38)
                    val placementRequest = show.placementRequest
                    val adType = placementRequest.adType()
                    val placementId = placementRequest.getPlacementId()
                    val event = reporter.withPlacement(baseEvent, adType, placementId)
                    AnalyticsReporter.addShowDetails(event, show)
                    event.details = AnalyticsReporter.describe(show.showTime)
                    event.customParams.put("latency", latency)
                    AdEventDispatcher.dispatch(reporter.eventSender, event, event, false)
                }
            }
            else -> {
                // The result is not used: every completion assigns showEvents plus this show event
                // back to the controller.
                val displayController = owner as AdDisplayController
                val showEvent = payload as AdShowEvents.AdShowLifecycleEvent
                result as Boolean?
                displayController.showEvents = displayController.showEvents + showEvent
            }
        }
    }

    fun onFetchResults(previousFetchResult: FetchResult, currentFetchResult: FetchResult) {
        owner as Waterfall
        payload as NetworkInstance
        // Once fetchFinished is true, every later result is ignored, so a fill ends the waterfall
        // for networks still fetching.
        if (!owner.fetchFinished.get()) {
            if (currentFetchResult.isSuccess) {
                Logger.debug("Waterfall - Got a fill from ${payload.network.name}")
                // The fill records status 2 for this network. compareAndSet lets only one
                // successful caller run the audit loop below.
                Waterfall.recordStatus(payload, 2)
                // Set true if it was false
                if (owner.fetchFinished.compareAndSet(false, true)) {
                    // Record fetch status
                    owner.networks.forEach { instance ->
                        val result = instance.fetchResult
                        instance.log("Waterfall audit stopped")
                        if (result != instance.fetchResult) {
                            // TIMEOUT maps to 4, SKIPPED to 5 and any other error type to 3. The
                            // failing-network path below uses the same mapping.
                            val code = when (instance.fetchResult.fetchFailure.errorType) {
                                RequestFailure.TIMEOUT -> 4
                                RequestFailure.SKIPPED -> 5
                                else -> 3
                            }
                            Waterfall.recordStatus(instance, code)
                        }
                    }
                }
                // finish() and the FILL post run for every success that passed the fetchFinished
                // check, not only for the caller that won compareAndSet.
                owner.finish()
                val outcome = Waterfall.FetchOutcome.FILL
                // The message carries the placement id in arg1 and the outcome in obj, and it is
                // sent through the main-thread handler.
                if (EventBus.hasReceivers(17)) {
                    val handler: Handler = EventBus.eventBusMainThread
                    val message: Message = handler.obtainMessage(17)
                    message.arg1 = owner.placement.id
                    message.obj = outcome
                    handler.sendMessage(message)
                }
            } else {
                // The failure is read from payload's fetchResult, not from currentFetchResult.
                val failure = payload.fetchResult.fetchFailure
                Logger.debug("Waterfall - Fetch was not successful for ${payload.network.name} " +
                        "- Reason: $failure"
                )
                // Nothing more happens unless the previous result also held a failure. A null
                // failure on payload skips only the status record.
                if (previousFetchResult.fetchFailure != null) {
                    failure?.let {
                        val code = when (it.errorType) {
                            RequestFailure.TIMEOUT -> 4
                            RequestFailure.SKIPPED -> 5
                            else -> 3
                        }
                        Waterfall.recordStatus(payload, code)
                    }
                    // If the previous failure was a TIMEOUT, the waterfall is neither advanced nor
                    // finished here.
                    if (previousFetchResult.fetchFailure.errorType != RequestFailure.TIMEOUT) {
                        val hasReservesNetworks = owner.networkIterator.hasNext()
                                && !owner.fetchFinished.get()
                        val isAllNetworksFetchFailure = owner.networks.all {
                            !it.fetchResult.isSuccess
                        }
                        // The next network is fetched only if the iterator has one, no fill has
                        // ended the waterfall, and no network has succeeded. For example, with
                        // networks A, B and C, a non-timeout failure from A starts B; when C then
                        // fails, the iterator is empty and NO_FILL is posted.
                        if (hasReservesNetworks && isAllNetworksFetchFailure) {
                            owner.fetchNext(owner.networkIterator.next(), false)
                        } else {
                            Logger.debug("Waterfall - No more networks to fetch in the waterfall")
                            owner.finish()
                            val outcome = Waterfall.FetchOutcome.NO_FILL
                            if (EventBus.hasReceivers(17)) {
                                val handler: Handler = EventBus.eventBusMainThread
                                val message: Message = handler.obtainMessage(17)
                                message.arg1 = owner.placement.id
                                message.obj = outcome
                                handler.sendMessage(message)
                            }
                        }
                    }
                }
            }
        }
    }
}
