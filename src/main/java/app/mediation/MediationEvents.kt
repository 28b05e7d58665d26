package app.mediation

import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.mediation.request.MediationRequest
import java.net.HttpURLConnection
import java.net.URL

/** The network an event concerns, with a count. */
class NetworkData(val name: String, val count: Int)

/** Why a network adapter failed to start. */
class AdapterStartFailureReason(val errorMessage: String)

/** Holds the reporter a show's latency is reported through. */
class AnalyticsListener(val analyticsReporter: AnalyticsReporter)

/** The show events of the displays in progress. */
class AdDisplayController(val executor: java.util.concurrent.Executor = ListenerExecutor()) {
    @Volatile var showEvents: Set<AdShowEvents.AdShowLifecycleEvent> = emptySet()
}

/** Tells the active user to the SDK's server: a GET of the report URL with the report parameters. */
object ActiveUserReporter {
    @JvmStatic
    fun report(url: String?, params: Map<String, String?>, context: Any?) {
        if (url.isNullOrEmpty()) return
        try {
            val connection = URL(EventReport(url, params).buildUrl()).openConnection() as HttpURLConnection
            Logger.debug("ActiveUserReporter - reported, answer ${connection.responseCode}")
            connection.disconnect()
        } catch (e: Exception) {
            Logger.debug("ActiveUserReporter - report failed - $e")
        }
    }
}

/**
 * A banner displayed: its auto-request retries stop unless this was a refresh, and the banner
 * listeners get onShow with the show's impression data.
 */
class AdDisplayedListener(
    private val request: MediationRequest,
    private val owner: BannerEventListener,
    private val isRefresh: Boolean,
    private val bannerId: Int,
    private val event: AdShowEvents.AdShowLifecycleEvent,
) : Runnable {
    override fun run() {
        if (request.isCancelled) return
        if (!isRefresh) owner.autoRequestController.onSuccess(bannerId)
        val data = BaseLifecycleEventConsumer.buildImpressionData(event, com.fyber.fairbid.internal.e_2.b.E.value, true)
        owner.listenerHolder.bannerListener.get()?.onShow(bannerId.toString(), data)
        owner.fallbackListenerHolder.pendingBannerListener.get()?.onShow(bannerId.toString(), data)
    }
}

/** The reasons the network adapters failed to start. */
object AdapterStartFailures {
    @JvmStatic
    fun startFailureReason(reasons: Map<String, AdapterStartFailureReason>, name: String): AdapterStartFailureReason? = reasons[name]
}

/** A marketplace rewarded ad's show callbacks into its display: the reward comes at close. */
class RewardedAdDisplayListener(private val ad: MarketplaceCachedRewardedAd) : app.marketplace.MarketplaceShowListener {
    private val events = AdDisplayEvents()
    override fun onError(error: app.marketplace.MarketplaceError?) = ad.adDisplay.displayEventStream.sendEvent(
        com.fyber.fairbid.common.lifecycle.DisplayResult(com.fyber.fairbid.common.lifecycle.DisplayResult.Error(
            com.fyber.fairbid.common.lifecycle.DisplayResult.ErrorType.INTERNAL_ERROR, error?.message, null)))
    override fun onImpression() = events.onShown(ad.adDisplay)
    override fun onClick() { events.onClick(ad.adDisplay) }
    override fun onClose() { ad.adDisplay.rewardListener.set(true); events.onClosed(ad.adDisplay) }
}

/** The marketplace banner's event handler. */
fun interface BannerEventHandler {
    fun onBannerEvent(event: String)
}

/** What the auction said of a fetched instance. */
class AuctionData(val values: Map<String, Any?> = emptyMap())

/** The data analytics events carry, taken from requests, networks and auctions. */
object EventDataExtractor {
    @JvmStatic fun requestData(request: com.fyber.fairbid.mediation.request.MediationRequest) = AnalyticsReporter.requestDataOf(request)
    @JvmStatic fun networkData(model: com.fyber.fairbid.mediation.display.NetworkModel) = tracking.NetworkInfo(model.name, model.instanceId, model.j)
    @JvmStatic fun auctionData(data: AuctionData?) = data?.values
}

/** Fetches network instances on its executor, reporting through the reporter. */
class Fetcher(val executor: java.util.concurrent.Executor, val analyticsReporter: AnalyticsReporter)

/** Reports a finished instance fetch with its latency. */
class FetchCompletionTask(
    private val fetcher: Fetcher, private val requestTime: Long, private val cpraEnabled: Boolean,
    private val network: com.fyber.fairbid.mediation.display.NetworkModel, private val auctionData: AuctionData,
) : Runnable {
    override fun run() {
        com.fyber.fairbid.internal.Logger.debug("Fetch of ${network.name} (${network.instanceId}) finished after ${System.currentTimeMillis() - requestTime} ms")
    }
}

/** The adapter of a test-suite placement's network: requests and shows one of its instances. */
class AdapterWrapper(val adapter: com.fyber.fairbid.mediation.abstr.NetworkAdapter) {
    fun request(data: TPNPlacementMetadata, options: InternalBannerOptions?): SettableFuture<FetchResult> {
        val result = SettableFuture.create<FetchResult>()
        val results = FetchResult.a_2()
        adapter.fetch(FetchOptions(data.networkName, data.adType, data.instanceId, options)).addListener({ r, _ ->
            result.set(if (r != null && r.isSuccess) results.a() else results.a(r?.fetchFailure ?: FetchFailure.UNKNOWN))
        }, PlacementStateObserver.mainThreadExecutor)
        return result
    }

    fun show(data: TPNPlacementMetadata): AdDisplay = adapter.show(data.adType, data.instanceId)
}

/** Messages of the test suite's event bus. */
object EventBusMessages {
    class PlacementEvent(val fetchStatusDuringWaterfall: Int, val networkName: String, val networkInstanceId: String)
}

/** Keeps the test suite's placements as they change. */
class AvailabilityChecker {
    @Volatile var placements: List<com.fyber.fairbid.sdk.placements.Placement> = emptyList()
    fun updatePlacements(list: List<com.fyber.fairbid.sdk.placements.Placement>) { placements = list }
}

/** Reports clicks and completions of shows: server callbacks run on its executor, analytics through the reporter. */
class TrackingEventReporter(@JvmField val callback: java.util.concurrent.Executor, @JvmField val analyticsReporter: AnalyticsReporter) {
    /** A click of a show, as an analytics event. */
    fun reportClick(show: PlacementShow) {
        analyticsReporter.eventSender.send(analyticsReporter.showEvent(CLICK, show), false)
    }

    companion object {
        const val CLICK = 14
    }
}

/** The device's advertising id, read once within a wait. */
fun interface AdvertisingInfoLoader {
    fun get(waitMillis: Long): AdvertisingIdSource.Info?
}

object AdvertisingIdSource {
    class Info(@JvmField val advertisingId: String?, @JvmField val isLimitAdTrackingEnabled: Boolean)
}

/** A start step of an SDK, run once when executed. */
class Initializer(private val step: Runnable) {
    private val done = java.util.concurrent.atomic.AtomicBoolean(false)
    companion object {
        @JvmStatic fun execute(initializer: Initializer) { if (initializer.done.compareAndSet(false, true)) initializer.step.run() }
    }
}

/** A network's test-mode switch in the test suite. */
class NetworkTestState(@JvmField val enabled: Boolean, @JvmField val controller: Controller) {
    /** The network's adapter, the stored test-mode state (the network's name and whether test mode is on), and the screen's refresh. */
    class Controller(val adapter: com.fyber.fairbid.mediation.abstr.NetworkAdapter, private val flag: () -> TestModeFlag?, private val onRefresh: Runnable) {
        val testModeState get() = flag()
        fun refresh() = onRefresh.run()
    }

    class TestModeFlag(@JvmField val networkName: String, @JvmField val isTestModeOn: Boolean)
}
