package app.mediation

import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The network an event concerns, with a count. */
class NetworkData(val name: String, val count: Int)

/** Why a network adapter failed to start. */
class AdapterStartFailureReason(val errorMessage: String)

/** Holds the reporter a show's latency is reported through. */
class AnalyticsListener(val analyticsReporter: AnalyticsReporter)

/** The show events of the displays in progress. */
class AdDisplayController {
    @Volatile var showEvents: Set<AdShowEvents.AdShowLifecycleEvent> = emptySet()
}

/** Tells the active user to the SDK's server: a GET of the report URL with the report parameters. */
object ActiveUserReporter {
    @JvmStatic
    fun report(url: String?, params: Map<String, String?>, context: Any?) {
        if (url.isNullOrEmpty()) return
        try {
            val query = params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value ?: "", "UTF-8")}" }
            val connection = URL(if (query.isEmpty()) url else "$url?$query").openConnection() as HttpURLConnection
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

/** The rewarded ads' controller: the publisher's listeners. */
class RewardedController(val listenerHolder: ListenerRegistry)

/** The reasons the network adapters failed to start. */
object AdapterStartFailures {
    @JvmStatic
    fun startFailureReason(reasons: Map<String, AdapterStartFailureReason>, name: String): AdapterStartFailureReason? = reasons[name]
}

/** A marketplace rewarded ad's show callbacks into its display: the reward comes at close. */
class RewardedAdDisplayListener(private val ad: MarketplaceCachedRewardedAd) : app.marketplace.MarketplaceShowListener {
    private val events = HyBidEventHandler()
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
