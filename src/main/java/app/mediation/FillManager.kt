package app.mediation

import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ScheduledThreadPoolExecutor

/** A show asked for: the request and the result it shows. */
class DisplayRequest(val request: MediationRequest, val auctionRequest: AuctionRequest, val showOptions: ShowOptions? = null)

/** Shows placements: the winner first, then the fallbacks on a failed show, with their lifecycle events. */
class FillManager(
    val executor: ScheduledThreadPoolExecutor,
    val events: AdShowEvents,
    val placementsHandler: PlacementsHandler,
    val analyticsReporter: AnalyticsReporter,
    val sessionTracker: UserSessionTracker,
    val clock: Utils.a_2 = Utils.a_2(),
) {
    /** Shows the request's winner; the callback gets the outcome with the placement's outward display. */
    fun handleDisplayRequest(
        displayRequest: DisplayRequest,
        timeout: Long,
        showOptions: ShowOptions?,
        callback: (DisplayResult, PlacementShow, AdDisplay) -> Unit,
    ) {
        val result = displayRequest.auctionRequest
        val request = displayRequest.request
        val show = PlacementShow(result, request.timeStartedAt, clock, executor, showOptions ?: displayRequest.showOptions)
        val onResult = DisplayResultHandler(request, result.adType(), this, result.getPlacementId(), callback, show)
        show.adDisplay.displayEventStream.firstEventFuture.addListener({ r, _ -> onResult(r) }, executor)
        val winner = show.winner
        if (winner == null) {
            show.adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            return
        }
        val display = show.showNetworkAd(winner) {}
        onDisplay(show, request, display, winner)
        display.displayEventStream.firstEventFuture.addListener({ first, _ ->
            if (first.isSuccess) {
                show.bindAdDisplay(display)
            } else {
                Logger.debug("FillManager - The show of ${winner.networkModel} failed, trying the fallbacks")
                show.tryFallbacks(show.fallbackModes, request, { model, _, source ->
                    Logger.debug("FillManager - Falling back on $model (${source.label})")
                }, PlacementShowFallback(show, {}, display))
            }
        }, executor)
    }

    /** The show step of one network display: the banner timeout, the lifecycle event and the impression. */
    private fun onDisplay(show: PlacementShow, request: MediationRequest, display: AdDisplay, winner: NetworkResult) {
        val result = show.placementRequest
        BannerDisplayAction(result.adType(), this, show, request, result.getPlacementId(), { _, _, _ -> }, result).invoke(display, winner)
    }
}

typealias DisplayManager = FillManager

/**
 * Waits on a display: with a placements handler, for the display and its activity, then counts the
 * impression in the user session; with a network result, for the display, then logs the winner shown.
 */
class DisplayFutureListener private constructor(
    private val manager: FillManager,
    private val adType: Constants.AdType,
    private val request: MediationRequest,
    private val result: NetworkResult?,
) : Runnable {
    constructor(handler: PlacementsHandler, type: Constants.AdType, manager: FillManager, request: MediationRequest, display: AdDisplay, position: Int) :
        this(manager, type, request, null)

    constructor(result: NetworkResult, manager: FillManager, index: Int, request: MediationRequest, adType: Constants.AdType, placement: AuctionRequest) :
        this(manager, adType, request, result)

    override fun run() {
        if (result == null) manager.sessionTracker.currentSession.trackImpression(adType)
        else Logger.info("FillManager - ${request.adType} ${request.placementId} shown by ${result.networkModel}")
    }
}
