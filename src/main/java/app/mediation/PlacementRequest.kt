/*
 * Chooses a fallback ad when a placement's primary request needs one. PlacementRequest holds the
 * placement, ad unit, request and the services they use. selectFallback walks a list of fallback
 * modes, trying either the exchange or the mediation waterfall winner for each one. It reports a
 * chosen waterfall fallback to analytics and returns the winning result with its reason and a
 * timestamp.
 */
package app.mediation

import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ScheduledExecutorService

class PlacementRequest(
    val placement: Placement,
    val adUnit: AdUnit,
    val mediationConfig: MediationConfig,
    val mediationRequest: MediationRequest,
    val clockHelper: Utils.a_2,
    val analyticsReporter: AdSessionManager,
    val adapterPool: AdapterPool,
    val impressionsStore: ImpressionsStore,
    val executorService: ScheduledExecutorService,
    val fullscreenAdCloseTimestampTracker: ClockCache,
    val idUtils: IdUtils,
    val trackingIDsUtils: com.fyber.fairbid.internal.c_2,
    val privacyStore: PrivacyStore,
    val screenUtils: ScreenUtils,
    val userSessionTracker: UserSessionTracker,
    val fetchResultFactory: FetchResult.a_2,
    val fillState: AdStateMachine,
) {
    /**
     * Outcome of fallback selection; networkResult and reason are both null when no mode produced
     * a candidate.
     */
    class FallbackResult(
        val timestampMillis: Long,
        val networkResult: NetworkResult?,
        val reason: PlacementFallback.Reason?,
    )

    /**
     * Pairs a successful result with the reason it was picked, until it is turned into a
     * FallbackResult.
     */
    class FallbackCandidate(
        val networkResult: NetworkResult,
        val reason: PlacementFallback.Reason,
    )

    /** Tries each fallback of the sequence in order until one yields a successful result. */
    fun selectFallback(
        fallbackSequence: List<FallbackMode>,
        waterfallAuditResult: WaterfallAuditResult,
        fillState: AdStateMachine,
        mediationMaxAd: Int,
    ): FallbackResult {
        /**
         * The recursion ends here: an empty sequence, whether given at once or reached after every
         * mode failed, yields only the current time.
         */
        val currentFallback = fallbackSequence.firstOrNull()
            ?: return FallbackResult(System.currentTimeMillis(), null, null)

        /**
         * Modes are matched by ordinal: 1 tries the exchange, 0 and 2 try the mediation waterfall,
         * and any other yields no candidate, so the next mode is tried.
         */
        val candidate = when (currentFallback.ordinal) {
            1 -> { // exchange
                // fillState here is the parameter, not the property of the same name; this value
                // only words the log when the exchange fallback is disabled.
                val exchangeResult = fillState.hasExchangeMarkup()
                // With the flag on, the fill state loads an exchange fallback request; a null or
                // unsuccessful load gives no candidate.
                if (placement.canFallbackToExchange()) {
                    fillState.load(
                        mediationRequest,
                        ExchangeFallbackRequest(this, mediationMaxAd),
                    )
                        ?.takeIf { result -> result.fetchResult.isSuccess() }
                        ?.let { result ->
                            FallbackCandidate(
                                networkResult = result,
                                reason = PlacementFallback.Reason.Exchange(mediationMaxAd),
                            )
                        }
                } else {
                    Logger.info("PlacementRequest - Exchange fallback - 'exchange_fallback' flag is false: " + if (exchangeResult) "not using the exchange fallback markup" else "no exchange fallback markup to be discarded")
                    null
                }
            }

            0, 2 -> { // mediation
                if (placement.canFallbackToMediation()) {
                    // TMN fill counts only when the audit result's d entry has a successful fetch
                    // result.
                    val hasTmnFill = waterfallAuditResult.d?.fetchResult?.isSuccess() == true
                    val tmnResult = if (hasTmnFill) {
                        Logger.info("PlacementRequest - Waterfall fallback - Falling back to mediation winner.")
                        waterfallAuditResult.d
                    } else {
                        Logger.info("PlacementRequest - Waterfall fallback - there is no TMN fill to fall back to")
                        null
                    }
                    tmnResult?.let {
                        // For example, WATERFALL_AFTER_EXCHANGE while the state is LOADING gives
                        // WaterfallAfterExchange, while the same mode in any other state, or the
                        // other waterfall mode, gives Waterfall carrying mediationMaxAd.
                        val fallbackSource: PlacementFallback.Reason = if (currentFallback == FallbackMode.WATERFALL_AFTER_EXCHANGE
                            && (fillState.getStatus() == AdStateMachine.AdState.NOT_LOADED
                                    || fillState.getStatus() == AdStateMachine.AdState.LOADING)
                        ) {
                            PlacementFallback.Reason.WaterfallAfterExchange()
                        } else {
                            PlacementFallback.Reason.Waterfall(mediationMaxAd)
                        }

                        // Only waterfall fallbacks are reported to analytics, and this happens
                        // before the candidate is returned.
                        analyticsReporter.reportFallback(
                            it.networkModel,
                            adUnit,
                            mediationRequest,
                            fallbackSource,
                        )
                        FallbackCandidate(it, fallbackSource)
                    }
                } else {
                    // The audit result is checked again only so the log says whether a TMN fill is
                    // being discarded.
                    val hasTmnFill = waterfallAuditResult.d?.fetchResult?.isSuccess() == true
                    Logger.info("PlacementRequest - Waterfall fallback - 'mediation_fallback' flag is false: " + if (hasTmnFill) "discarding TMN fill" else "no TMN fill to be discarded")
                    null
                }
            }

            else -> null
        }

        /**
         * For example, if the first mode is the exchange and its flag is off, there is no
         * candidate, so the call recurses on the remaining modes. A following waterfall mode with
         * a successful TMN fill then returns that fill with a Waterfall reason.
         */
        return candidate?.let { networkResult ->
            FallbackResult(
                System.currentTimeMillis(),
                networkResult.networkResult,
                networkResult.reason,
            )
        } ?: selectFallback(
            fallbackSequence.drop(1),
            waterfallAuditResult,
            fillState,
            mediationMaxAd,
        )
    }

}
