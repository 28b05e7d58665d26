package app.mediation

import com.fyber.fairbid.mediation.NetworkResult

/** What the auction answered; a TrackedResponse points back at the waterfall's own fill. */
abstract class AuctionResultOrPrefetchResult {
    open fun showTime(): ShowTime? = null
}

typealias AuctionResult = AuctionResultOrPrefetchResult
internal typealias AuctionResultMarker = TrackedResponse

class TrackingUrls(val urls: List<String> = emptyList())

class AdMetadata(val values: Map<String, Any?>)

open class AuctionTimes(val startTime: Long, val endTime: Long, open val adMetadata: AdMetadata?) : AuctionResultOrPrefetchResult()

/** No auction was run: the mediation result is returned right away. */
internal class AuctionNotRunResult(start: Long, end: Long) : TrackedResponse(TrackingUrls(), start, end, null)

/** A programmatic bid won: its network's markup is fetched and shown. */
class ProgrammaticResult(val networkName: String, val instanceId: String, val markup: String, val price: Double) :
    AuctionResultOrPrefetchResult() {
    override fun showTime() = ShowTime.Timestamp(System.currentTimeMillis(), price)
}

/** The marketplace (exchange) won with its ad markup. */
class MarketplaceResult(val markup: String, val price: Double) : AuctionResultOrPrefetchResult() {
    override fun showTime() = ShowTime.Timestamp(System.currentTimeMillis(), price)
}

class SkippedAuctionResult : AuctionResultOrPrefetchResult()

class MissingUrlResult : AuctionResultOrPrefetchResult()

/** Failures an auction outcome completes its future with. */
object RequestFailures {
    class NoNetworkResult : Exception("The auction pointed at the waterfall fill but there is none")
    class MarketplaceDisabled : Exception("The marketplace is disabled for this ad type")
    class AuctionSkipped : Exception("The auction was skipped")
    class Failed(cause: Exception) : Exception(cause.message, cause)
}

/** When the winner shows, and what it is worth. */
sealed class ShowTime {
    abstract fun pricingValue(): Double
    class Timestamp @JvmOverloads constructor(val millis: Long, private val price: Double = 0.0) : ShowTime() {
        override fun pricingValue() = price
    }
}

/** The order in which a failed show falls back. */
enum class FallbackMode { WATERFALL, EXCHANGE, WATERFALL_AFTER_EXCHANGE, PRICE }

typealias PlacementFill = FallbackMode

/** The fallback order an ad unit asks for on show. */
enum class WaterfallFallbackOrder { WATERFALL_ONLY, EXCHANGE_ONLY, NONE, GREATEST_PRICE, WATERFALL_THEN_EXCHANGE }

object PlacementFallback {
    sealed class Reason(val name: String) {
        class Exchange(val code: Int) : Reason("exchange")
        class Waterfall(val code: Int) : Reason("waterfall")
        class WaterfallAfterExchange : Reason("waterfall_after_exchange")
    }
}

object PlacementRequestResult {
    sealed class Fallback {
        object Mediation : Fallback()
        object None : Fallback()
        class Unavailable(val code: Int) : Fallback()
    }
}

/** A failed request's cause, with its failure code. */
sealed class NonTraditionalFailure(message: String, val failure: Int) : Exception(message) {
    class Error(message: String) : NonTraditionalFailure(message, 1)
    class Unknown(message: String) : NonTraditionalFailure(message, 0)

    companion object {
        @JvmStatic
        fun fromThrowable(t: Throwable?): NonTraditionalFailure =
            t as? NonTraditionalFailure ?: Unknown(t?.message ?: "Unknown error")
    }
}

enum class RevenueReportingStrategy { CPM }

/** Reports the outcome of an exchange fallback load back to the placement request. */
class ExchangeFallbackRequest(val placementRequest: PlacementRequest, val mediationMaxAd: Int) : (AuctionResult) -> Unit {
    override fun invoke(result: AuctionResult) {}
}

/** A network result resolver's log line prefix, per auction winner kind. */
class ProgrammaticResultCallback(private val request: PlacementRequest) : (String) -> String {
    override fun invoke(message: String) = "Programmatic (${request.placement.name}) - $message"
}

class MarketplaceResultCallback(private val request: PlacementRequest) : (String) -> String {
    override fun invoke(message: String) = "Marketplace (${request.placement.name}) - $message"
}

/** Turns a programmatic or marketplace win into the network result to show. */
class AdResultResolver(
    private val placement: com.fyber.fairbid.sdk.placements.Placement,
    private val adUnit: AdUnit,
    private val mediationRequest: com.fyber.fairbid.mediation.request.MediationRequest,
    private val adapterPool: com.fyber.fairbid.mediation.adapter.AdapterPool,
    private val screenUtils: ScreenUtils,
    private val fetchResultFactory: com.fyber.fairbid.common.lifecycle.FetchResult.a_2,
    private val analyticsReporter: AnalyticsReporter,
    private val clock: com.fyber.fairbid.internal.Utils.a_2,
    private val executor: java.util.concurrent.ScheduledExecutorService,
    private val isAutoRequesting: Boolean,
    private val logger: TaggedLogger,
) {
    fun resolveProgrammatic(result: ProgrammaticResult) = resolve(result.networkName, result.instanceId, result.markup, result.price)

    fun resolveMarketplace(result: MarketplaceResult) =
        resolve(com.fyber.fairbid.mediation.Network.FYBERMARKETPLACE.canonicalName, "-1", result.markup, result.price)

    /** Fetches the winner's markup through its network's adapter. */
    private fun resolve(network: String, instanceId: String, markup: String, price: Double): com.fyber.fairbid.common.concurrency.SettableFuture<NetworkResult> {
        val out = com.fyber.fairbid.common.concurrency.SettableFuture.create<NetworkResult>()
        val adapter = adapterPool.a(network, true)
        if (adapter == null) {
            out.setException(RequestFailures.Failed(Exception("No started adapter for $network")))
            return out
        }
        logger.log("fetching the winner's markup from $network")
        val model = com.fyber.fairbid.mediation.display.NetworkModel(network, instanceId.toIntOrNull() ?: -1, placement.adType, 3,
            placement.id, placement.name, emptyList<Any>(), mapOf("markup" to markup), price, price, 0.0, 0.0, RevenueReportingStrategy.CPM, 0)
        adapter.fetch(com.fyber.fairbid.common.lifecycle.FetchOptions(network, placement.adType, instanceId, mediationRequest.internalBannerOptions))
            .addListener({ fetched, error ->
                val fetchResult = if (fetched?.isSuccess == true) fetchResultFactory.a()
                else fetchResultFactory.a(fetched?.fetchFailure ?: com.fyber.fairbid.common.lifecycle.FetchFailure.UNKNOWN)
                if (error != null) out.setException(error)
                else out.set(NetworkResult.Builder(fetchResult, model, adapter, mediationRequest.requestId).setCpm(price).setPricingValue(price).build())
            }, executor)
        return out
    }
}
