/*
 * Builds its starting state from an auction request: the winner, its show time, an
 * exchange-versus-waterfall order by price, and the configured list of fallback modes.
 * showNetworkAd asks the winner's network model to show, and bindAdDisplay forwards that network
 * display's callbacks into this object's own adDisplay a single time. When the winner cannot be
 * used, tryFallbacks walks the fallback modes one at a time, recursing on the rest of the list. A
 * waterfall fallback overwrites winner, showTime and winnerType, so reads of those fields after a
 * fallback see the fallback rather than the original request winner.
 */
package app.mediation

import callbacks.CallbackTask
import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.UUID
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Handles the "show" flow for a placement, including the fallbacks on show.
 */
class PlacementShow(
    /**
     * The result of requesting the placement
     */
    val placementRequest: AuctionRequest,
    /**
     * The timestamp of *when* the request originated.
     */
    val requestTimestamp: Long,
    /**
     * Time utility
     */
    private val clockHelper: Utils.a_2,
    /**
     * A worker used to call listeners and run fallback tasks
     */
    private val executorService: ScheduledThreadPoolExecutor,
    /**
     * The show options given by the caller.
     */
    @JvmField val showOptions: ShowOptions?
) {

    /**
     * The timestamp of when the ad was displayed
     */
    var showSuccessTimestamp: Long by SessionTimeoutProperty(-1L, this)
    /**
     * The display callers get back; it only receives events once bindAdDisplay has wired a network
     * display into it.
     */
    val adDisplay = BillableAdDisplay()

    enum class WinnerSource(val label: String) {
        REQUEST_WINNER("request winner"),
        EXCHANGE_FALLBACK("exchange"),
        WATERFALL_FALLBACK("waterfall")
    }

    /**
     * Starts as REQUEST_WINNER; only the waterfall branch of tryFallbacks changes it here.
     */
    var winnerType = WinnerSource.REQUEST_WINNER

    class BillableAdDisplay : AdDisplay(AdDisplay.newBuilder()) {
        /**
         * Stays false until bindAdDisplay copies the value from the first network display it
         * binds.
         */
        var billableImpressionSupported = false
        override fun supportsBillableImpressionCallback() = billableImpressionSupported
    }

    /**
     * Read only by the PRICE fallback mode, which retries with this list.
     */
    private val comparisonOrder: List<FallbackMode>
    val fallbackModes: List<FallbackMode>

    /**
     * The "winner" of the placement, that was selected by the [placementRequest]
     */
    var winner: NetworkResult?
    var showTime: ShowTime?

    private val displayStarted = AtomicBoolean(false)

    /**
     * For comparisonOrder, an exchange price of 2.5 against a waterfall pricingValue of 2.0 gives
     * a difference of 0.5, so the exchange is tried first. A tie also puts the exchange first.
     * With no waterfall audit the waterfall price counts as 0.0, so any non-negative exchange
     * price wins. With no exchange fallback, only the waterfall is listed.
     */
    init {
        UUID.randomUUID().toString()
        val exchange = FallbackMode.EXCHANGE
        val waterfall = FallbackMode.WATERFALL

        winner = placementRequest.winner()
        showTime = placementRequest.showTime()

        val exchangePrice = placementRequest.exchangeFallback()?.getPrice()
        comparisonOrder = if (exchangePrice != null) {
            val cpcDiff = exchangePrice.toDouble() -
                    (placementRequest.waterfallAuditResult()?.a()?.pricingValue ?: 0.0)
            if (cpcDiff >= 0.0) {
                listOf(exchange, waterfall)
            } else {
                listOf(waterfall, exchange)
            }
        } else {
            listOf(waterfall)
        }

        val fallbackOrder = placementRequest.requestConfig().fallbackOrder
        // NONE gives an empty list, which makes tryFallbacks report unavailable at once, and
        // GREATEST_PRICE leaves the ordering to comparisonOrder.
        fallbackModes = when (fallbackOrder) {
            WaterfallFallbackOrder.WATERFALL_ONLY ->
                 listOf(waterfall)
            WaterfallFallbackOrder.EXCHANGE_ONLY ->
                listOf(exchange)
            WaterfallFallbackOrder.WATERFALL_THEN_EXCHANGE ->
                listOf(waterfall, exchange)
            WaterfallFallbackOrder.NONE ->
                emptyList()
            WaterfallFallbackOrder.GREATEST_PRICE ->
                listOf(FallbackMode.PRICE)
        }
    }

    /**
     * checkNotNull throws IllegalStateException with this message when the result has no adapter;
     * otherwise the result is whatever the network model's show returns.
     */
    fun showNetworkAd(networkResult: NetworkResult,
                      afterShowCall: () -> Unit): AdDisplay =
            checkNotNull(networkResult.networkAdapter) {
                "PlacementShow - attempting to show an ad on a network that was not started successfully"
            }.run {

                // Runs before the network show, so it has already happened even if show throws.
                afterShowCall()

                Logger.info("Winner - Network: $marketingName")

                Logger.info("PlacementShow - calling network show on adapter: ${networkResult.networkAdapter.marketingName}")

                networkResult.networkModel.run {
                    show(c, instanceId, this@PlacementShow)
                }
            }

    /**
     * Forwards the callbacks of the network's display to [adDisplay], only the first time it is called.
     */
    fun bindAdDisplay(networkAdDisplay: AdDisplay) {
        // compareAndSet lets only the first call bind, even under concurrent calls; any later
        // network display is ignored.
        if (displayStarted.compareAndSet(false, true)) {
            // Copied before any forwarding is set up, so adDisplay reports billable-impression
            // support the same way the network display does.
            adDisplay.billableImpressionSupported = networkAdDisplay.supportsBillableImpressionCallback()
            com.fyber.fairbid.common.concurrency.a_2.a(
                networkAdDisplay.adDisplayedListener,
                adDisplay.adDisplayedListener,
                executorService
            )
            // The display and click streams of the network display are bound to the matching
            // streams of adDisplay, delivered on executorService.
            EventStream.bind(networkAdDisplay.displayEventStream, adDisplay.displayEventStream, executorService)
            EventStream.bind(networkAdDisplay.clickEventStream, adDisplay.clickEventStream, executorService)
            com.fyber.fairbid.common.concurrency.a_2.a(
                networkAdDisplay.closeListener,
                adDisplay.closeListener,
                executorService
            )
            com.fyber.fairbid.common.concurrency.a_2.a(
                networkAdDisplay.rewardListener,
                adDisplay.rewardListener,
                executorService
            )
            com.fyber.fairbid.common.concurrency.a_2.a(
                networkAdDisplay.reportAdMetadataListener,
                adDisplay.reportAdMetadataListener,
                executorService
            )
            com.fyber.fairbid.common.concurrency.a_2.a(
                networkAdDisplay.billableImpressionListener,
                adDisplay.billableImpressionListener,
                executorService
            )
            // Added after the forwarding is wired, and runs on executorService.
            adDisplay.adDisplayedListener.addListener(CallbackTask(this, 17), executorService)
        }
    }

    /**
     * Turns an exchange auction fill into a marketplace NetworkModel for this placement and passes
     * it to onFill, tagged EXCHANGE_FALLBACK. It does not itself change winner or winnerType.
     */
    class ExchangeFallbackFill(
        private val placementShow: PlacementShow,
        private val onFill: (NetworkModel, ShowTime, WinnerSource) -> Unit
    ) : (AuctionResult) -> Unit {

        override fun invoke(fill: AuctionResult) {
            Logger.debug("PlacementShow - Loading the exchange fallback fill")

            with(placementShow) {
                // A fill without a show time is stamped with the current time, and its pricing
                // value in the model falls back to 0.0.
                val showTime = fill.showTime() ?: ShowTime.Timestamp(System.currentTimeMillis())

                onFill(
                    NetworkModel(
                        Network.FYBERMARKETPLACE.canonicalName,
                        -1,
                        placementRequest.adType(),
                        3,
                        placementRequest.getPlacementId(),
                        placementRequest.placement().name,
                        emptyList(),
                        emptyMap(),
                        0.0,
                        fill.showTime()?.pricingValue() ?: 0.0,
                        0.0,
                        0.0,
                        RevenueReportingStrategy.CPM,
                        0
                    ),
                    showTime,
                    WinnerSource.EXCHANGE_FALLBACK
                )
            }
        }
    }

    /**
     * Takes the head of fallbackModes each time: an empty list calls onUnavailable(null), and a
     * mode that cannot be used recurses on the rest. For example, [WATERFALL, EXCHANGE] with no
     * successful waterfall fetch moves on to [EXCHANGE]. For banners no mode counts as available,
     * so the list drains to onUnavailable(null).
     */
    fun tryFallbacks(fallbackModes: List<FallbackMode>,
                     mediationRequest: MediationRequest,
                     onAttempt: (NetworkModel, ShowTime, WinnerSource) -> Unit,
                     onUnavailable: (NetworkResult?) -> Unit) {

        when (val currentFallbackMode = fallbackModes.firstOrNull()) {
            null -> {
                Logger.debug("PlacementShow - Fallback on show is not available, not proceeding")
                onUnavailable(null)
            }
            else -> {
                with(placementRequest) {
                    // A waterfall fallback needs the placement to allow it and the waterfall audit
                    // to hold a successful fetch result.
                    val isFallbackOnMediationAvailable = currentFallbackMode == FallbackMode.WATERFALL
                            && placement().canFallbackToMediation()
                            && waterfallAuditResult()?.d?.fetchResult?.isSuccess == true

                    val isFallbackOnExchangeAvailable = currentFallbackMode == FallbackMode.EXCHANGE
                            && placement().canFallbackToExchange()
                            && exchangeFallback()?.isReady() == true

                    // PRICE passes without checks of its own, because it re-enters with
                    // comparisonOrder, whose modes are each checked in turn.
                    val isFallbackOnShowAvailable = adType() != Constants.AdType.BANNER &&
                            (isFallbackOnMediationAvailable
                                    || isFallbackOnExchangeAvailable
                                    || currentFallbackMode == FallbackMode.PRICE)

                    if (isFallbackOnShowAvailable) {
                        Logger.debug("PlacementShow - Fallback on show is possible, proceeding with fallback mode $currentFallbackMode...")
                        when (currentFallbackMode) {
                            FallbackMode.WATERFALL -> {
                                Logger.debug("PlacementShow - Checking waterfall fallback")

                                // When the request winner came from one of these sources, the
                                // waterfall fallback is skipped and the next mode is tried.
                                when (val requestWinner = requestWinner()) {
                                    is AuctionRequest.AdSource.Direct,
                                    is AuctionRequest.AdSource.Waterfall,
                                    is AuctionRequest.AdSource.Programmatic -> {
                                        Logger.debug("PlacementShow - Can't use a waterfall fallback when the request winner was ${requestWinner.label}")
                                        tryFallbacks(fallbackModes.drop(1), mediationRequest, onAttempt, onUnavailable)
                                    }
                                    else -> {
                                        waterfallAuditResult()?.let {
                                            it.d?.let { mediationResult ->
                                                winnerType = WinnerSource.WATERFALL_FALLBACK
                                                val timestamp = ShowTime.Timestamp(System.currentTimeMillis())
                                                // Replacing winner and showTime makes
                                                // getWinnerNetworkModel return the fallback's model
                                                // from here on.
                                                winner = mediationResult
                                                showTime = timestamp
                                                Logger.debug("PlacementShow - Waterfall fallback is available, proceeding...")
                                                onAttempt(mediationResult.networkModel, timestamp, winnerType)

                                                // onAttempt runs first, then onUnavailable receives
                                                // the same waterfall result, and the return keeps
                                                // the code below from also trying later modes.
                                                onUnavailable(mediationResult)

                                                return
                                            }
                                        }

                                        // Reached when there is no audit result or it carries no
                                        // mediation result.
                                        tryFallbacks(fallbackModes.drop(1), mediationRequest, onAttempt, onUnavailable)
                                    }
                                }
                            }
                            // The exchange attempt runs asynchronously as a task on
                            // executorService, and this call returns right away; with no exchange
                            // fallback the next mode is tried instead.
                            FallbackMode.EXCHANGE -> exchangeFallback()?.let {
                                ExchangeFallbackTask(
                                    it,
                                    this@PlacementShow,
                                    onAttempt,
                                    onUnavailable,
                                    fallbackModes,
                                    mediationRequest
                                ).run {
                                    executorService.execute(this)
                                }
                            } ?: tryFallbacks(fallbackModes.drop(1), mediationRequest, onAttempt, onUnavailable)
                            FallbackMode.PRICE -> {
                                Logger.debug("PlacementShow - Comparing pricing for fallbacks")
                                // The rest of the original list is replaced by comparisonOrder,
                                // which never contains PRICE, so this recursion cannot loop.
                                tryFallbacks(comparisonOrder, mediationRequest, onAttempt, onUnavailable)
                            }
                            else -> onUnavailable(null)
                        }
                    } else {
                        Logger.debug("PlacementShow - Fallback on show is disabled for $currentFallbackMode, proceeding with the next mode...")
                        tryFallbacks(fallbackModes.drop(1), mediationRequest, onAttempt, onUnavailable)
                    }
                }
            }
        }
    }


    /**
     * Returns null when there is no winner; after a waterfall fallback it is the fallback's model.
     */
    fun getWinnerNetworkModel(): NetworkModel? {
        return this.winner?.networkModel
    }
}
