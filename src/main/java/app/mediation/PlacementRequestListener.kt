/*
 * Drives a placement request through two listener stages, chosen by kind. Kind 0 waits on the
 * waterfall's network results and merges in the non-traditional fetches held by a shared
 * WaterfallFetchContext. It builds a WaterfallAuditResult from the CPM-sorted list, then starts
 * the auction, or uses an already-completed no-auction future when there is no auction URL, and
 * hands the outcome to AuctionResultListener. Kind 1 takes the chosen network result and the
 * auction outcome and completes placementRequestFuture with a direct fill, a test-suite result or
 * a fallback picked by the owner. Constructor arguments are kept untyped in param and param2 and
 * cast back per kind.
 */
package app.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult

/**
 * Listens on the steps of a [PlacementRequest]: first on the waterfall's [NetworkResult]s, whose
 * best [FetchResult] is audited and handed to the auction, then on the auction's outcome, which
 * decides the result the placement request completes with.
 */
class PlacementRequestListener private constructor(
    val owner: PlacementRequest,
    val requestStartMillis: Long,
    val param: Any,
    val param2: Any?,
    val placementRequestFuture: SettableFuture<WaterfallResult>,
    kind: Int
) : SettableFuture.Listener<Any?> {

    /**
     * Waterfall-stage listener (kind 0): param holds the fetch context and param2 the networks
     * requested per mediation type, of which only the PROGRAMMATIC list is read, for the auction.
     */
    constructor(
        owner: PlacementRequest,
        param: WaterfallFetchContext,
        requestStartMillis: Long,
        requestedNetworks: LinkedHashMap<MediationType, List<NetworkModel>>,
        settableFuture: SettableFuture<WaterfallResult>
    ) : this(owner, requestStartMillis, param, requestedNetworks, settableFuture, 0)

    /**
     * Auction-stage listener (kind 1): param holds the waterfall audit and param2 the auction
     * result, which may be null.
     */
    constructor(
        owner: PlacementRequest,
        requestStartMillis: Long,
        param: WaterfallAuditResult,
        auctionResult: AuctionResult?,
        settableFuture: SettableFuture<WaterfallResult>
    ) : this(owner, requestStartMillis, param, auctionResult, settableFuture, 1)

    /**
     * Selects the branch of onComplete; the public constructors set only 0 or 1, and any value
     * other than 0 takes the auction-stage branch.
     */
    val kind: Int = kind

    /**
     * result is cast to a nullable list of NetworkResult in kind 0 and to a nullable single
     * NetworkResult in kind 1; throwable is only logged in kind 0 and seeds the failure cause in
     * kind 1.
     */
    override fun onComplete(result: Any?, throwable: Throwable?) {
        // Both the audit and the final WaterfallResult use this construction-time value as their
        // start time.
        val requestStart = requestStartMillis
        when (kind) {
            0 -> {
                // Taken before the non-traditional fetches are checked, so their processing time
                // is not part of the audit's end time.
                val requestEnd = System.currentTimeMillis()
                val networksResults = result as List<NetworkResult>?
                val context = param as WaterfallFetchContext
                val requestedNetworks = param2 as Map<MediationType, List<NetworkModel>>

                // the non-traditional fetches are evaluated only once
                if (context.finished.compareAndSet(false, true)) {
                    // Collected locally and added to the shared context in one addAll after the
                    // loop.
                    val loadedNetworksResults = ArrayList<NetworkResult>()
                    val nonTraditionalFetch = context.pendingResults
                    // Each pending entry pairs a network model with its fetch request; an entry
                    // whose adapter is not found in the pool is skipped and yields no result.
                    nonTraditionalFetch.forEach { (networkModel, fetchRequest) ->

                        val adapterPool = context.adapterPool
                        // The pool is locked during the lookup by network name; the cast is not a
                        // safe cast, so a found adapter of another type throws ClassCastException.
                        val adapter =
                            synchronized(adapterPool) {
                                adapterPool.a(networkModel.name, true)
                            } as NonTraditionalNetworkAdapter?

                        if (adapter != null) {
                            // Time of this check, used below as the end point of a timeout's
                            // latency.
                            val nonTraditionalFetchCheckTime = System.currentTimeMillis()

                            Logger.debug(
                                "NonTraditionalNetworksRequest - checking fetch result for ${networkModel.name} instance id ${networkModel.instanceId}"
                            )
                            val adType = networkModel.c
                            // a fetch that has not completed yet counts as a timeout
                            var fetchResult: Any? =
                                FetchResult(System.currentTimeMillis(), FetchFailure.TIMEOUT)
                            // Only a finished future is read, so the listener never blocks here; a
                            // get() that throws is logged and the timeout result stays.
                            val future = fetchRequest.fetchResultFuture
                            if (future.isDone) {
                                try {
                                    fetchResult = future.get()
                                } catch (e: Exception) {
                                    Logger.debug(
                                        "NonTraditionalNetworksRequest - error when getting the fetch result - $e"
                                    )
                                }
                            }
                            val result = fetchResult as FetchResult

                            val fetchFailure = result.fetchFailure
                            // Latency runs from the fetch request's creation to this check, e.g.
                            // created at 1000 and checked at 3500 reports 2500.
                            if (fetchFailure?.errorType == RequestFailure.TIMEOUT) {
                                val latencyToComplete =
                                    nonTraditionalFetchCheckTime - fetchRequest.createdAt
                                context.analyticsReporter.reportFetchTimeout(
                                    context.request,
                                    networkModel,
                                    latencyToComplete,
                                    fetchRequest.rewarded
                                )
                            }

                            // A null CPM or pricing value becomes 0.0, so an unpriced instance
                            // still gets a result.
                            val cpm = adapter.getCpm(adType, networkModel.instanceId) ?: 0.0
                            val pricingValue =
                                adapter.getPricingValue(adType, networkModel.instanceId) ?: 0.0
                            // A status code of 0 posts nothing; any other code is posted together
                            // with the instance's pricing value.
                            val statusCode = result.toStatusCode()
                            if (statusCode != 0) {
                                WaterfallFetchContext.postInstanceStatus(networkModel, statusCode, pricingValue)
                            }
                            // Both extra-data keys carry the adapter's CPM, and the adapter's
                            // marketing name becomes the demand source.
                            val networkResult =
                                NetworkResult.Builder(
                                    result,
                                    networkModel,
                                    adapter,
                                    context.request.requestId
                                )
                                    .setPricingValue(pricingValue)
                                    .setCpm(cpm)
                                    .setExtraInstanceData(
                                        mapOf(
                                            "predicted_ecpm" to cpm,
                                            "ecpm_override" to cpm
                                        )
                                    )
                                    .setDemandSource(adapter.marketingName)
                                    .build()
                            loadedNetworksResults.add(networkResult)
                        }
                    }

                    // Added only on the first evaluation; later calls on the same context reuse
                    // these stored results.
                    context.loadedNetworks.addAll(loadedNetworksResults)
                }

                // Non-traditional results come first in the combined list; a null waterfall list
                // adds nothing, so the audit then holds only non-traditional results.
                val networksResultsPlusNonTraditional =
                    context.loadedNetworks.plus(networksResults ?: emptyList())

                // The order comes from CpmComparator, so the fill picked below is the first
                // successful result in that order, not the first one to arrive.
                val sortedNetworkResults =
                    networksResultsPlusNonTraditional.sortedWith(CpmComparator<NetworkResult>())

                // the first successful result is the waterfall's fill
                var fetchResult: NetworkResult? = null
                // If no result succeeded, fetchResult stays null and the audit is built with a
                // null fill.
                for (networkResult in sortedNetworkResults) {
                    if (networkResult.fetchResult.isSuccess) {
                        fetchResult = networkResult
                        break
                    }
                }

                // the resulting audit for this waterfall traversal
                val result =
                    WaterfallAuditResult(
                        owner.placement,
                        owner.adUnit,
                        owner.mediationRequest,
                        fetchResult,
                        requestStart,
                        requestEnd,
                        sortedNetworkResults
                    )
                // A null list is logged with the throwable but does not stop the request; the
                // auction still runs on this audit.
                if (networksResults == null) {
                    Logger.error(
                        "PlacementRequest - Error while evaluating the networks within the waterfall",
                        throwable
                    )
                }
                Logger.debug(com.applovin.exoplayer2.e.b.c_2(result, 13))

                // Only programmatic instances take part in the auction; a missing entry becomes an
                // empty list at construction.
                val biddingInstances = requestedNetworks[MediationType.PROGRAMMATIC]

                val userSessionTracker = owner.userSessionTracker

                val userIdHelper = owner.trackingIDsUtils
                val privacyStore = owner.privacyStore

                // With an empty auction URL no auction runs; an already-set future holding an
                // AuctionNotRunResult whose start and end are the same instant lets the listener
                // below proceed at once.
                val auctionAgentFuture =
                    if (owner.adUnit.auctionUrl.isEmpty()) {
                        Logger.debug(
                            "PlacementRequest - Cannot run auction - returning mediation result right away"
                        )
                        val now = System.currentTimeMillis()
                        val noAuctionFuture = SettableFuture.create<AuctionResult>()
                        noAuctionFuture.set(AuctionNotRunResult(now, now))
                        noAuctionFuture
                    } else {
                        val auctionResultFuture = SettableFuture.create<AuctionResult>()
                        // auctionResultFuture is handed to the agent and is the same future the
                        // listener below is attached to; the two false flags and the null argument
                        // are passed as they stand.
                        val auctionAgent =
                            AuctionAgent(
                                owner.mediationRequest,
                                biddingInstances ?: emptyList(),
                                owner.placement,
                                owner.adUnit,
                                owner.mediationConfig.exchangeData,
                                owner.adapterPool,
                                owner.executorService,
                                owner.clockHelper,
                                owner.idUtils,
                                owner.analyticsReporter,
                                false,
                                false,
                                null,
                                auctionResultFuture
                            )
                        Logger.debug(
                            "PlacementRequest - AuctionAgent (" + auctionAgent + ")  created for placement - " +
                                owner.placement.name + "(id: " + owner.placement.id + ")"
                        )

                        val configuration = owner.mediationConfig.sdkConfiguration
                        val placementSettings =
                            com.fyber.fairbid.internal.a_2.a(owner.placement.adType, configuration)
                        val settings = com.fyber.fairbid.internal.e_2.b.g()
                        val adUnit = owner.adUnit
                        // The timeout comes from the ad unit's settings under
                        // auction_request_timeout, defaulting to 5 and truncated to an Int;
                        // disable_marketplace defaults to false; the last argument is true when
                        // isLoggedIn is false.
                        auctionAgent.runAuction(
                            adUnit.auctionUrl,
                            (adUnit.settings.get("auction_request_timeout", 5) as Number).toInt(),
                            result,
                            placementSettings.get("disable_marketplace", false),
                            userSessionTracker,
                            userIdHelper,
                            privacyStore,
                            !settings.isLoggedIn
                        )
                    }

                // Both paths end here: the auction outcome, the audit, the start time and the
                // placement future go to AuctionResultListener, which runs on the owner's
                // executor.
                auctionAgentFuture
                    .addListener(
                        AuctionResultListener(owner, result, requestStart, placementRequestFuture),
                        owner.executorService
                    )
            }
            else -> {
                // End time for the direct-fill and test-suite results; the fallback path takes its
                // end time from the fallback selection instead.
                val requestEnd = System.currentTimeMillis()
                // Starts as the future's error and may be replaced below by the failure of an
                // unsuccessful network result.
                var failureCause: Throwable? = throwable

                val networkResult = result as NetworkResult?
                val waterfallAuditResult = param as WaterfallAuditResult
                // An AuctionResultMarker marks the fill as coming from mediation; any other
                // outcome, including null, gives Fallback.None.
                val auctionResult = param2 as AuctionResult?
                val placementFill =
                    if (auctionResult is AuctionResultMarker) PlacementRequestResult.Fallback.Mediation
                    else PlacementRequestResult.Fallback.None

                // A successful network result is used directly; otherwise a marker auction result
                // uses the audit's d when it is present; every other case leaves waterfallResult
                // null for the paths below.
                val waterfallResult =
                    if (networkResult != null && networkResult.fetchResult.isSuccess) {
                        WaterfallResult(
                            owner.placement,
                            owner.adUnit,
                            owner.mediationRequest,
                            requestStart,
                            requestEnd,
                            waterfallAuditResult,
                            auctionResult,
                            owner.fillState,
                            networkResult,
                            placementFill
                        )
                    } else if (auctionResult is AuctionResultMarker) {
                        // the auction pointed to the waterfall's own fill
                        val tmnResult = waterfallAuditResult.d
                        if (tmnResult != null) {
                            WaterfallResult(
                                owner.placement,
                                owner.adUnit,
                                owner.mediationRequest,
                                requestStart,
                                requestEnd,
                                waterfallAuditResult,
                                auctionResult,
                                owner.fillState,
                                tmnResult,
                                placementFill
                            )
                        } else {
                            Logger.debug("PlacementRequest - The auction returned a TMN fill but there's none available")
                            null
                        }
                    } else {
                        null
                    }

                // A direct fill is wrapped in an already-set future; without one, a test-suite
                // request completes with a result that carries no network result, and every other
                // request goes through fallback selection.
                val auditResult = waterfallResult?.let {
                    val future = SettableFuture.create<WaterfallResult>()
                    future.set(it)
                    future
                } ?: if (owner.mediationRequest.isTestSuiteRequest) {
                    val future = SettableFuture.create<WaterfallResult>()
                    future.set(
                        WaterfallResult(
                            owner.placement,
                            owner.adUnit,
                            owner.mediationRequest,
                            requestStart,
                            requestEnd,
                            waterfallAuditResult,
                            auctionResult,
                            owner.fillState
                        )
                    )
                    future
                } else {
                    // a failed network result replaces the incoming error
                    if (networkResult != null && !networkResult.fetchResult.isSuccess) {
                        val errorMessage = networkResult.fetchResult.fetchFailure?.message
                            ?: "Unknown error"

                        // A network model whose d equals 3 yields an Error failure and any other
                        // yields an Unknown one, both carrying the fetch failure's message or
                        // Unknown error.
                        failureCause =
                            if (networkResult.networkModel.d == 3) {
                                NonTraditionalFailure.Error(errorMessage)
                            } else {
                                NonTraditionalFailure.Unknown(errorMessage)
                            }
                    }
                    // failureCause may still be the original throwable or null here; the failure
                    // built from it is what the fallback selection receives.
                    val error = NonTraditionalFailure.fromThrowable(failureCause)

                    val futureResult = SettableFuture.create<WaterfallResult>()

                    // The owner's fill state serves as the exchange fallback: its price decides
                    // the order for the price-based case, and its status feeds the unavailability
                    // check.
                    val exchangeFallback = owner.fillState
                    // Banners try only the waterfall; other ad types order the sources by the ad
                    // unit's placement type ordinal, and an ordinal without a case gives an empty
                    // list.
                    val orderedFills =
                        if (owner.placement.adType == Constants.AdType.BANNER) {
                            listOf(PlacementFill.WATERFALL)
                        } else {
                            when (owner.adUnit.placementType.ordinal) {
                                0 -> listOf(
                                    PlacementFill.WATERFALL,
                                    PlacementFill.EXCHANGE
                                )
                                1 -> listOf(
                                    PlacementFill.EXCHANGE,
                                    PlacementFill.WATERFALL
                                )
                                // With an exchange price of 1.5 and a waterfall pricing value of
                                // 1.2, the difference 0.3 is not negative, so the exchange goes
                                // first; a tie also favours the exchange, and a null d counts as
                                // 0.0. Without an exchange price only the waterfall is tried.
                                3 -> {
                                    val exchangePrice = exchangeFallback.getPrice()
                                    if (exchangePrice != null) {
                                        val waterfallPricingValue =
                                            waterfallAuditResult.d?.pricingValue ?: 0.0
                                        val isExchangeOverWaterfall =
                                            exchangePrice.toDouble() - waterfallPricingValue >= 0.0
                                        if (isExchangeOverWaterfall) {
                                            listOf(
                                                PlacementFill.EXCHANGE,
                                                PlacementFill.WATERFALL
                                            )
                                        } else {
                                            listOf(PlacementFill.WATERFALL, PlacementFill.EXCHANGE)
                                        }
                                    } else {
                                        listOf(PlacementFill.WATERFALL)
                                    }
                                }
                                else -> emptyList()
                            }
                        }
                    // A waterfall entry in any position but the first is renamed, e.g. [EXCHANGE,
                    // WATERFALL] becomes [EXCHANGE, WATERFALL_AFTER_EXCHANGE]; a leading WATERFALL
                    // is kept.
                    val orderedFillsAugmented = orderedFills.mapIndexed { index, fill ->
                        if (index > 0 && fill == PlacementFill.WATERFALL) {
                            PlacementFill.WATERFALL_AFTER_EXCHANGE
                        } else {
                            fill
                        }
                    }
                    // The owner picks from the augmented order; its result supplies the network
                    // result, the reason and the end timestamp used below.
                    val orderedFillResult =
                        owner.selectFallback(
                            orderedFillsAugmented,
                            waterfallAuditResult,
                            exchangeFallback,
                            error.failure
                        )
                    val isExchangeNotLoaded =
                        exchangeFallback.getStatus() == AdStateMachine.AdState.NOT_LOADED
                    // Unavailable(1) is set only when the exchange was a candidate in the
                    // unaugmented list, is NOT_LOADED and the selection found no network result;
                    // otherwise the value is null.
                    val unavailability =
                        if (
                            orderedFills.contains(PlacementFill.EXCHANGE) &&
                                isExchangeNotLoaded &&
                                orderedFillResult.networkResult == null
                        ) {
                            PlacementRequestResult.Fallback.Unavailable(1)
                        } else {
                            null
                        }

                    // The end time comes from the fallback selection, not from
                    // requestEnd.
                    futureResult.set(
                        WaterfallResult(
                            owner.placement,
                            owner.adUnit,
                            owner.mediationRequest,
                            requestStart,
                            orderedFillResult.timestampMillis,
                            waterfallAuditResult,
                            auctionResult,
                            owner.fillState,
                            orderedFillResult.networkResult,
                            orderedFillResult.reason,
                            unavailability
                        )
                    )
                    futureResult
                }
                // auditResult is already set in every branch above, so its value is ready when it
                // is passed on with placementRequestFuture and the owner's executor.
                com.fyber.fairbid.common.concurrency.a_2.a(auditResult, placementRequestFuture, owner.executorService)
            }
        }

    }
}
