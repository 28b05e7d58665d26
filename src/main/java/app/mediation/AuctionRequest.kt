package app.mediation

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult

/** The result of requesting a placement: the winner and what the show may fall back on. */
class AuctionRequest @JvmOverloads constructor(
    val placement: Placement,
    val adUnit: AdUnit,
    val mediationRequest: MediationRequest,
    val startedAt: Long,
    val completedAt: Long,
    val waterfallAuditResult: WaterfallAuditResult,
    val auctionResult: AuctionResult?,
    val exchangeFallback: AdStateMachine?,
    val networkResult: NetworkResult? = null,
    /** Why the winner was picked: a PlacementRequestResult.Fallback or a PlacementFallback.Reason. */
    val fallback: Any? = null,
    val unavailability: PlacementRequestResult.Fallback? = null,
) {
    /** Where the winner came from; null when there is none or it came from a fallback. */
    sealed class AdSource(val label: String) {
        object Direct : AdSource("direct")
        object Waterfall : AdSource("waterfall")
        object Programmatic : AdSource("programmatic")
        object Exchange : AdSource("exchange")
    }

    class RequestConfig(val fallbackOrder: WaterfallFallbackOrder)

    /** The publisher's server-side callbacks of a click and of a completed (rewarded) show. */
    class CallbackConfig(@JvmField val clickUrl: String?, @JvmField val completionUrl: String?)

    fun winner(): NetworkResult? = networkResult
    fun showTime(): ShowTime? = networkResult?.let { auctionResult?.showTime() ?: ShowTime.Timestamp(completedAt) }
    fun exchangeFallback(): AdStateMachine? = exchangeFallback
    fun waterfallAuditResult(): WaterfallAuditResult = waterfallAuditResult
    fun requestConfig() = RequestConfig(adUnit.placementType)
    fun callbackConfig() = CallbackConfig(adUnit.settings.get<String>("click_callback_url"), adUnit.settings.get<String>("completion_callback_url"))
    fun adType(): Constants.AdType = placement.adType
    fun getPlacementId(): Int = placement.id
    fun placement(): Placement = placement

    /** What events tell of a request's fallback: whether the winner is one, its source and name, and the reason's code. */
    class FallbackInfo(val isFallback: Boolean, val source: String?, val name: String?, val reason: Int)

    fun fallbackInfo(): FallbackInfo? = networkResult?.let {
        val reason = fallback as? PlacementFallback.Reason
        FallbackInfo(reason != null, requestWinner()?.label, reason?.name,
            (reason as? PlacementFallback.Reason.Exchange)?.code ?: (reason as? PlacementFallback.Reason.Waterfall)?.code ?: 0)
    }

    /** The fallback info of a request without a fill. */
    fun unavailableInfo(): FallbackInfo? = (unavailability as? PlacementRequestResult.Fallback.Unavailable)?.let { FallbackInfo(false, null, null, it.code) }

    /** Where the request's winner came from; a waterfall fill cannot fall back on the waterfall. */
    fun requestWinner(): AdSource? = when {
        networkResult == null -> null
        fallback is PlacementFallback.Reason.Exchange || auctionResult is MarketplaceResult -> AdSource.Exchange
        fallback is PlacementFallback.Reason || auctionResult is TrackedResponse -> AdSource.Waterfall
        auctionResult is ProgrammaticResult -> AdSource.Programmatic
        else -> AdSource.Direct
    }
}

typealias WaterfallResult = AuctionRequest
