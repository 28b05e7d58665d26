/*
 * Maps each kind of auction or prefetch outcome to a future of NetworkResult, then chains that
 * future to a PlacementRequestListener that completes the waterfall future. A tracked response
 * reuses the value held by the waterfall audit. Programmatic and marketplace results are resolved
 * by a fresh AdResultResolver. Skipped, URL-less or unmatched outcomes become futures already
 * failed with a RequestFailures cause or the given error. A marketplace result is also failed, and
 * reported through analytics, when the placement's ad type settings carry disable_marketplace.
 * Every branch yields a future, so the listener is attached in all cases.
 */
package app.mediation

import analytics.AdUnitData
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult

/**
 * Listener that turns an auction or prefetch result into a network result future
 * and hands that future over to [PlacementRequestListener]
 */
class AuctionResultListener(
    private val placementRequest: PlacementRequest,
    private val waterfallAuditResult: WaterfallAuditResult,
    private val startTimeMillis: Long,
    private val future: SettableFuture<WaterfallResult>
) : SettableFuture.Listener<AuctionResultOrPrefetchResult> {

    override fun onComplete(result: AuctionResultOrPrefetchResult?, error: Throwable?) {
        // The when yields one future per branch, and the raw result is still handed to the
        // listener below alongside it.
        val auctionResultFuture = when (result) {
            is TrackedResponse -> {
                SettableFuture.create<NetworkResult>().apply {
                    // The audit's d value is used as it stands. When it is null, the future fails
                    // with NoNetworkResult instead of completing with null.
                    val networkResult = waterfallAuditResult.d
                    if (networkResult != null) {
                        set(networkResult)
                    } else {
                        setException(RequestFailures.NoNetworkResult())
                    }
                }
            }
            is ProgrammaticResult -> {
                // Both resolvers are built from the same placement request fields with
                // isAutoRequesting false. Only the tagged logger's callback and the resolve method
                // differ between the programmatic and marketplace branches.
                AdResultResolver(
                    placementRequest.placement,
                    placementRequest.adUnit,
                    placementRequest.mediationRequest,
                    placementRequest.adapterPool,
                    placementRequest.screenUtils,
                    placementRequest.fetchResultFactory,
                    placementRequest.analyticsReporter,
                    placementRequest.clockHelper,
                    placementRequest.executorService,
                    isAutoRequesting = false,
                    logger = TaggedLogger("AuctionAgent", placementRequest, ProgrammaticResultCallback(placementRequest))
                ).resolveProgrammatic(result)
            }
            is MarketplaceResult -> {
                // Check for Marketplace restriction:
                // If we're restricted from showing marketplace ads,
                // abort showing the result by force-failing the auction
                val sdkConfiguration = placementRequest.mediationConfig.sdkConfiguration
                val placement = placementRequest.placement
                val marketplaceHasBeenDisabled =
                    com.fyber.fairbid.internal.a_2.a(placement.adType, sdkConfiguration)
                        .get("disable_marketplace", false)

                // When the flag is set (false is passed as the default), an analytics event is
                // sent and the marketplace result is not resolved at all, so it cannot lead to an
                // ad.
                if (marketplaceHasBeenDisabled) {
                    val analyticsReporter = placementRequest.analyticsReporter
                    val adUnit = placementRequest.adUnit
                    val mediationRequest = placementRequest.mediationRequest
                    val event = analyticsReporter.withPlacement(
                        analyticsReporter.eventFactory.create(16),
                        placement.adType,
                        placement.id
                    )
                    event.requestData = AnalyticsReporter.requestDataOf(mediationRequest)
                    event.sourceData = AdUnitData(adUnit.id)
                    event.time = analyticsReporter.clock.now()
                    analyticsReporter.eventSender.send(event, false)
                    // This failed future still flows to the listener below, so the waterfall
                    // future receives MarketplaceDisabled through the same path as any other
                    // outcome.
                    SettableFuture.create<NetworkResult>()
                        .apply { setException(RequestFailures.MarketplaceDisabled()) }
                } else {
                    AdResultResolver(
                        placementRequest.placement,
                        placementRequest.adUnit,
                        placementRequest.mediationRequest,
                        placementRequest.adapterPool,
                        placementRequest.screenUtils,
                        placementRequest.fetchResultFactory,
                        placementRequest.analyticsReporter,
                        placementRequest.clockHelper,
                        placementRequest.executorService,
                        isAutoRequesting = false,
                        logger = TaggedLogger("AuctionAgent", placementRequest, MarketplaceResultCallback(placementRequest))
                    ).resolveMarketplace(result)
                }
            }
            is SkippedAuctionResult -> {
                // Skipped auctions and missing URLs give futures that are already failed, each
                // with its own cause, which the listener handles like any other failure.
                SettableFuture.create<NetworkResult>()
                    .apply { setException(RequestFailures.AuctionSkipped()) }
            }
            is MissingUrlResult -> {
                SettableFuture.create<NetworkResult>()
                    .apply { setException(RequestFailures.Failed(Exception("No auction run - there was no url"))) }
            }
            else -> {
                SettableFuture.create<NetworkResult>().apply {
                    // Any result not matched above, including null, fails with the supplied error
                    // when one is present, and otherwise with a generic Failed cause.
                    error?.let {
                        Logger.debug("PlacementRequest - Auction failed - ${it.localizedMessage ?: "Unknown error"}")
                        setException(it)
                    } ?: setException(RequestFailures.Failed(Exception("Unknown error")))
                }
            }

        }

        // The listener gets the start time, the audit result and the waterfall future, and is
        // registered with the placement request's executor.
        auctionResultFuture.addListener(
            PlacementRequestListener(
                placementRequest,
                startTimeMillis,
                waterfallAuditResult,
                result,
                future
            ),
            placementRequest.executorService
        )
    }
}
