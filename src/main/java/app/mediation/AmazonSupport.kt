package app.mediation

import android.content.Context
import android.view.View
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

/** Amazon APS as the adapter reaches it: an interstitial of a bid, loaded and shown through its listener. */
open class ApsApiWrapper {
    /** Loads the bid's interstitial; the listener hears it loaded. */
    open fun loadInterstitial(context: Context?, bidInfo: String, listener: DTBAdInterstitialListener) = listener.onAdLoaded(null)

    /** Shows a loaded interstitial; the listener hears it open, its impression and (for video) its end. */
    open fun showInterstitial(listener: DTBAdInterstitialListener) {
        listener.onAdOpen(null)
        listener.onImpressionFired(null)
        listener.onVideoCompleted(null)
    }
}

/** The APS configuration of the app. */
class ApsConfig(val appKey: String? = null)


/** Told when the APS API is ready. */
fun interface AdapterReadyObserver {
    fun onReady()
}

/** The adapter of Amazon's banners. */
class AmazonAdapter

/** A function object that knows which of several jobs it does. */
class IndexedLambda(val value: Any?, val index: Int)

/** One APS bid: its ad loads through APS and completes the fetch; its show reports through the display. */
abstract class BaseAdAdapter(
    val price: Double,
    val bidInfo: String,
    val fetchFuture: SettableFuture<out DisplayableFetchResult?>,
    val executorService: ExecutorService?,
    val context: Context?,
    val activityProvider: ActivityProvider?,
    val apsApiWrapper: ApsApiWrapper,
    adDisplay: AdDisplay?,
) : CachedAd {
    val adDisplay: AdDisplay = adDisplay ?: AdDisplay.newBuilder().build()
    abstract val adapterName: String
    abstract fun createListener(): DTBAdInterstitialListener
    private val listener by lazy { createListener() }
    @Volatile var loaded = false

    fun load() = (executorService ?: java.util.concurrent.Executors.newSingleThreadExecutor()).execute { apsApiWrapper.loadInterstitial(context, bidInfo, listener) }

    /** The bid loaded or failed: the fetch gets this ad or the failure. */
    @Suppress("UNCHECKED_CAST")
    fun onLoaded(success: Boolean) {
        loaded = success
        (fetchFuture as SettableFuture<DisplayableFetchResult>).set(if (success) DisplayableFetchResult(this) else failed("$adapterName - no fill"))
    }

    override fun isAvailable() = loaded
    override fun show(): AdDisplay {
        if (loaded) { loaded = false; apsApiWrapper.showInterstitial(listener) } else adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        return adDisplay
    }
    fun refresh() = load()
    fun destroy() { loaded = false }
}

/** APS interstitial callbacks into the bid's adapter and display. */
class AmazonInterstitialListener(private val adapter: BaseAdAdapter) : DTBAdInterstitialListener {
    private val events = HyBidEventHandler()
    override fun onAdLoaded(view: View?) = adapter.onLoaded(true)
    override fun onAdFailed(view: View?) = adapter.onLoaded(false)
    override fun onAdOpen(view: View?) = events.onShown(adapter.adDisplay)
    override fun onAdClicked(view: View?) { events.onClick(adapter.adDisplay) }
    override fun onAdClosed(view: View?) = events.onClosed(adapter.adDisplay)
    override fun onVideoCompleted(view: View?) { adapter.adDisplay.rewardListener.set(true) }
}

/** Bids for an APS format, then builds the ad of each bid. */
abstract class BaseApsBidLoader<T : BaseAdAdapter>(
    val apiFuture: SettableFuture<AdapterReadyObserver>?,
    executorService: ExecutorService?,
    context: Context?,
    activityProvider: ActivityProvider?,
    val apsApiWrapper: ApsApiWrapper,
    val apsConfig: ApsConfig?,
    val format: ApsInterstitialFormat,
) {
    val executorService: ExecutorService = requireNotNull(executorService)
    val context: Context = requireNotNull(context)
    val activityProvider: ActivityProvider = requireNotNull(activityProvider)

    abstract fun buildBid(bidInfo: String, price: Double): T

    /** The bid's ad, loading. */
    fun bid(bidInfo: String, price: Double): T = buildBid(bidInfo, price).also { it.load() }
}

/** Fetches APS ads: builds the ad of a bid and completes the fetch with it. */
abstract class ApsAdFetcher<T>(
    val fetchResult: SettableFuture<DisplayableFetchResult>,
    val executorService: ExecutorService,
    val context: Context,
    val activityProvider: ActivityProvider,
    val apsApiWrapper: ApsApiWrapper,
    val supplier: IndexedLambda,
    val options: IndexedLambda,
) {
    abstract fun createAd(bidInfo: String, price: Double): Any
}

/** A cached APS ad of a bid. */
class ApsCachedAd(
    price: Double, bidInfo: String, future: SettableFuture<DisplayableFetchResult>, executor: ExecutorService, context: Context,
    wrapper: ApsApiWrapper, val screenUtils: ScreenUtils, display: AdDisplay,
) : BaseAdAdapter(price, bidInfo, future, executor, context, null, wrapper, display) {
    override val adapterName = "ApsCachedAd"
    override fun createListener(): DTBAdInterstitialListener = AmazonInterstitialListener(this)
}
