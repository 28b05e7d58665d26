package app.mediation

import android.content.Context
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdInterstitialListener
import com.amazon.device.ads.DTBAdView
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

/** Amazon APS as the adapter reaches it: an interstitial of a bid, loaded and shown through its listener. */
open class ApsApiWrapper {
    /** A bid's interstitial; the listener hears how it loads (fetchAd) and shows. */
    open fun createInterstitial(context: Context?, listener: DTBAdInterstitialListener) = DTBAdInterstitial(context, listener)
}

/** The APS configuration of the app. */
class ApsConfig(val appKey: String? = null)


/** Told when the APS API is ready. */
fun interface AdapterReadyObserver {
    fun onReady()
}

/** An APS banner of a bid: its view loads through APS (the future gets this banner or the failure), then shows. */
class AmazonAdapter(context: Context, private val bidInfo: String, val future: SettableFuture<DisplayableFetchResult>, val adDisplay: AdDisplay) : CachedAd {
    val view = DTBAdView(context, AmazonBannerListener(this))
    fun load() = view.fetchAd(bidInfo)
    override fun isAvailable() = true
    override fun show(): AdDisplay = adDisplay.also { it.displayEventStream.sendEvent(DisplayResult(ViewBannerWrapper(view))) }
}

/** A function object that knows which of several jobs it does. */
class IndexedLambda(val value: Any?, val index: Int)

/** One APS bid: its ad loads through APS and completes the fetch; its show reports through the display. */
abstract class BaseAdAdapter(
    val price: Double,
    val bidInfo: String,
    val fetchFuture: SettableFuture<out DisplayableFetchResult?>,
    val executorService: ExecutorService,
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
    private val interstitial by lazy { apsApiWrapper.createInterstitial(context, listener) }

    fun load() = executorService.execute { interstitial.fetchAd(bidInfo) }

    /** The bid loaded or failed: the fetch gets this ad or the failure. */
    @Suppress("UNCHECKED_CAST")
    fun onLoaded(success: Boolean) {
        loaded = success
        (fetchFuture as SettableFuture<DisplayableFetchResult>).set(if (success) DisplayableFetchResult(this) else failed("$adapterName - no fill"))
    }

    override fun isAvailable() = loaded
    override fun show(): AdDisplay {
        if (loaded) { loaded = false; interstitial.show() } else adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        return adDisplay
    }
    fun refresh() = load()
    fun destroy() { loaded = false }
}

/** APS interstitial callbacks of a bid's adapter. */
class AmazonInterstitialListener(adapter: BaseAdAdapter) : BaseInterstitialListener<BaseAdAdapter>(adapter)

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
