/*
 * Runs when a network's ad receives its AdDisplay. For banners it bounds the wait for the first
 * display event and passes that event to the callback. For every ad type it then sends a lifecycle
 * event on the manager's stream and attaches two DisplayFutureListener instances. All listeners
 * run on manager.executor, and invoke only wires futures, so it returns before any display outcome
 * is known.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.concurrent.TimeUnit

internal class BannerDisplayAction(
        private val adType: Constants.AdType,
        private val adManager: FillManager,
        private val ad: PlacementShow,
        private val request: MediationRequest,
        private val index: Int,
        private val callback: (DisplayResult, PlacementShow, AdDisplay) -> Unit,
        private val placement: AuctionRequest
) : (AdDisplay, NetworkResult) -> Unit {
    override fun invoke(display: AdDisplay, result: NetworkResult) {
        // Only banners get the timeout and the callback; other ad types go straight to the
        // lifecycle event.
        val isBanner = adType == Constants.AdType.BANNER
        val show = ad
        val manager = adManager
        if (isBanner) {
            val executor = manager.executor
            if (adType == Constants.AdType.BANNER) {
                // Mirror the first display event into a future that times out after 5 seconds
                val firstEventFuture = display.displayEventStream.firstEventFuture
                val future = SettableFuture.create<DisplayResult>()
                firstEventFuture.addListener(
                        com.fyber.fairbid.common.concurrency.b_2(firstEventFuture, future),
                        executor
                )
                // When the wait ends with a throwable, a TIMEOUT error saying the banner display
                // timed out is sent on the same displayEventStream whose firstEventFuture the
                // callback below listens on. A wait that completes normally sends nothing.
                com.fyber.fairbid.common.concurrency.a_2.a(future, executor, 5L, TimeUnit.SECONDS)
                        .addListener({ _, throwable ->
                            if (throwable != null) {
                                display.displayEventStream.sendEvent(
                                        DisplayResult(
                                                DisplayResult.Error(
                                                        DisplayResult.ErrorType.TIMEOUT,
                                                        "Banner display timed out",
                                                        null
                                                )
                                        )
                                )
                            }
                        }, executor)
            }

            // The callback receives the stream's first event along with the show and display
            // captured when invoke started.
            display.displayEventStream.firstEventFuture
                    .addListener({ result, _ -> callback.invoke(result, show, display) }, executor)
        }
        // The lifecycle event is sent for every ad type, banner or not, before either
        // DisplayFutureListener below is attached.
        manager.events.stream.sendEvent(AdShowEvents.AdShowLifecycleEvent(show, display))
        val handler = manager.placementsHandler
        val mediationRequest = request
        val type = adType
        val position = index
        // a_2.a is given adDisplayedListener and activityStarted. Its future is watched by a
        // listener built from the placements handler, ad type, manager, request, display and
        // position.
        val future = com.fyber.fairbid.common.concurrency.a_2.a(
                manager.executor,
                display.adDisplayedListener,
                display.activityStarted
        )
        future.addListener(
                DisplayFutureListener(handler, type, manager, mediationRequest, display, position),
                manager.executor
        )

        // A second DisplayFutureListener watches adDisplayedListener alone. It carries the network
        // result and the auction placement, which the first listener does not receive.
        display.adDisplayedListener.addListener(
                DisplayFutureListener(result, manager, index, request, adType, placement),
                manager.executor
        )
    }
}
