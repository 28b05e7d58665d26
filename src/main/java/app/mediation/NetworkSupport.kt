package app.mediation

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.hyprmx.android.sdk.banner.HyprMXBannerView
import com.hyprmx.android.sdk.placement.Placement
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd
import net.pubnative.lite.sdk.views.HyBidAdView

/** A network's cached ad of third-party type A (load errors B, show errors C). */
interface AdapterContract<in A, in B, in C> : CachedAd

typealias VerveCachedAdAdapter<A, B, C> = AdapterContract<A, B, C>
typealias AdSource<A, B, C> = AdapterContract<A, B, C>
typealias OguryAdCallback<A, B, C> = AdapterContract<A, B, C>

/** No extra data. */
class EmptyExtras

/** A failed fetch with its message. */
fun failed(message: String?, failure: RequestFailure = RequestFailure.NO_FILL) =
    DisplayableFetchResult(FetchFailure(failure, message ?: "Unknown error"))

/** A shown full-screen ad's events into its display. */
class AdDisplayEvents {
    fun onShown(display: AdDisplay) {
        display.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        display.adDisplayedListener.set(true)
    }
    fun onClick(display: AdDisplay) = display.clickEventStream.sendEvent(true)
    fun onReward(display: AdDisplay) { display.rewardListener.set(true) }
    fun onClosed(display: AdDisplay) { display.closeListener.set(true) }
    fun onShowError(display: AdDisplay, message: String?) = display.displayEventStream.sendEvent(
        DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, message, RequestFailure.INTERNAL)))
}

/** HyBid interstitial callbacks: the load completes the ad's future, the show events go to its display. */
class HyBidListener(private val owner: AbstractHyBidInterstitialAd, private val handler: AdDisplayEvents) : HyBidInterstitialAd.Listener {
    override fun onInterstitialLoaded() { owner.future.set(DisplayableFetchResult(owner)) }
    override fun onInterstitialLoadFailed(error: Throwable?) { owner.future.set(failed(error?.message)) }
    override fun onInterstitialImpression() = handler.onShown(owner.adDisplay)
    override fun onInterstitialClick() { handler.onClick(owner.adDisplay) }
    override fun onInterstitialDismissed() = handler.onClosed(owner.adDisplay)
}

/** A HyBid banner: its view loads, then shows through the banner wrapper. */
open class VerveAdBase(
    wrapper: HyBidAdFactory?, context: Context?, private val placementId: String?, extras: Any?, private val display: AdDisplay?,
) : CachedTpnAd<HyBidAdView, Any> {
    val adView: HyBidAdView = HyBidAdFactory.createAdView(context)
    val future: SettableFuture<DisplayableFetchResult> = SettableFuture.create()

    fun load(): SettableFuture<DisplayableFetchResult> {
        adView.load(placementId, HyBidBannerListener(this, EmptyExtras()))
        return future
    }

    override fun isAvailable() = true
    val adDisplay: AdDisplay = display ?: AdDisplay.newBuilder().build()
    override fun show(): AdDisplay = adDisplay.also { it.displayEventStream.sendEvent(DisplayResult(HyBidBannerWrapper(adView))) }
}

/** A loaded HyprMX banner view. */
class LoadedBanner(val view: HyprMXBannerView) : ViewBannerWrapper(view)

/** HyprMX interstitials by placement name: loading (cached), and shown; PlacementListenerHolder tells them. */
object PlacementCallbacks {
    val cachedAds: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()
    val showingAds: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()
}

typealias HyprMxAdRegistry = PlacementCallbacks
typealias HyprMXAdCache = PlacementCallbacks

/** What a Chartboost ad's callbacks reach: the cache completes its fetch, the show events go to its display. */
class RewardedCallbackHolder(val ad: CachedAd, val future: SettableFuture<DisplayableFetchResult>, val display: AdDisplay) {
    private val events = AdDisplayEvents()
    fun onLoaded(error: String?) = future.set(if (error == null) DisplayableFetchResult(ad) else failed(error))
    fun onShown() = events.onShown(display)
    fun onClick() = events.onClick(display)
    fun onReward() = events.onReward(display)
    fun onClosed() = events.onClosed(display)
}

/** An InMobi banner as the banner view shows it. */
class InMobiDisplay(private val banner: InMobiBanner, private val frame: FrameLayout) : ViewBannerWrapper(frame) {
    override fun destroyBanner(notify: Boolean): Boolean { banner.destroy(); return super.destroyBanner(notify) }
}

/** InMobi full-screen callbacks: the load completes the future, the show events go to the ad's display. */
open class InMobiAdListener(private val ad: CachedAd, protected val display: AdDisplay, private val future: SettableFuture<DisplayableFetchResult>) : InterstitialAdEventListener() {
    constructor(ad: InMobiCachedInterstitialAd, future: SettableFuture<DisplayableFetchResult>) : this(ad, ad.display, future)
    protected val events = AdDisplayEvents()
    override fun onAdLoadSucceeded(interstitial: InMobiInterstitial) { future.set(DisplayableFetchResult(ad)) }
    override fun onAdLoadFailed(interstitial: InMobiInterstitial, error: String?) { future.set(failed(error)) }
    override fun onAdDisplayed(interstitial: InMobiInterstitial) = events.onShown(display)
    override fun onAdClicked(interstitial: InMobiInterstitial) { events.onClick(display) }
    override fun onAdDismissed(interstitial: InMobiInterstitial) = events.onClosed(display)
}

/** Ogury's SDK entry, as the adapter hands it to its ads. */
class OguryApiWrapper

typealias OguryAPIWrapper = OguryApiWrapper

/** An Ogury banner: its view loads, then shows through the banner wrapper. */
class OguryCachedBannerAd(adUnitId: String, context: Context, display: AdDisplay) : OguryCachedAd(adUnitId, context, display) {
    val view = com.ogury.ed.OguryBannerAdView(context).apply { setAdUnit(adUnitId) }
    override fun isAvailable() = true
    override fun show(): AdDisplay = display.also { it.displayEventStream.sendEvent(DisplayResult(ViewBannerWrapper(view))) }
}

/** A network's banner view as the banner view shows it. */
open class ViewBannerWrapper(private val view: View) : BannerWrapper {
    override fun isViewAvailable() = true
    override fun getRealBannerView() = view
    override fun getAdWidth() = view.layoutParams?.width ?: android.view.ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getAdHeight() = view.layoutParams?.height ?: android.view.ViewGroup.LayoutParams.WRAP_CONTENT
    override fun isUsingFullWidth() = false
    override fun canRefresh() = true
    override fun destroyBanner(notify: Boolean): Boolean { (view.parent as? android.view.ViewGroup)?.removeView(view); return true }
}

typealias MyTargetBannerDisplay = ViewBannerWrapper

/** An ironSource demand-only banner as the banner view shows it. */
class IronSourceBannerDisplay(val layout: com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout, val instanceId: String) : ViewBannerWrapper(layout)

typealias InterstitialState = DemandOnlyInterstitialCache

/** The ironSource rewarded ads by instance id: loading (pending), and shown (cached); told by ironSource. */
class IronSourceRewardedCallbackRouter : com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener {
    val pendingAds: MutableMap<String, IronSourceCachedRewardedAd> = java.util.concurrent.ConcurrentHashMap()
    val cachedAds: MutableMap<String, IronSourceCachedRewardedAd> = java.util.concurrent.ConcurrentHashMap()
    private val events = AdDisplayEvents()
    override fun onRewardedVideoAdLoadSuccess(instanceId: String) { pendingAds.remove(instanceId)?.let { it.fetchFuture.set(DisplayableFetchResult(it)) } }
    override fun onRewardedVideoLoadFailed(instanceId: String, error: Any?) { pendingAds.remove(instanceId)?.fetchFuture?.set(failed(error?.toString())) }
    override fun onRewardedVideoAdOpened(instanceId: String) { cachedAds[instanceId]?.let { events.onShown(it.adDisplay) } }
    override fun onRewardedVideoAdClicked(instanceId: String) { cachedAds[instanceId]?.let { events.onClick(it.adDisplay) } }
    override fun onRewardedVideoAdRewarded(instanceId: String) { cachedAds[instanceId]?.let { events.onReward(it.adDisplay) } }
    override fun onRewardedVideoAdClosed(instanceId: String) { cachedAds.remove(instanceId)?.let { events.onClosed(it.adDisplay) } }
}

/** A Mintegral bid rewarded video. */
class MBridgeRewardedAd(val context: Context, val unitId: String, val muteMode: Int, val display: AdDisplay) : ads.BaseDisplayableAd() {
    val handler by lazy { AdHandlerFactory(this, 0).invoke() as com.mbridge.msdk.out.MBBidRewardVideoHandler }
    override fun isAvailable() = handler.isBidReady
    override fun show(): AdDisplay = display.also { if (isAvailable()) handler.showFromBid() else it.displayEventStream.sendEvent(DisplayResult.NOT_READY) }
}

/** A Mintegral bid interstitial. */
class MBridgeInterstitialAd(val context: Context, val unitId: String, val muteMode: Int, val display: AdDisplay) : ads.BaseDisplayableAd() {
    val handler by lazy { AdHandlerFactory(this, 1).invoke() as com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler }
    override fun isAvailable() = handler.isBidReady
    override fun show(): AdDisplay = display.also { if (isAvailable()) handler.showFromBid() else it.displayEventStream.sendEvent(DisplayResult.NOT_READY) }
}

typealias RewardVideoAdapter = MBridgeRewardedAd
typealias InterstitialOwner = MBridgeInterstitialAd

/** A Mintegral banner: its view shows through the banner wrapper. */
class MintegralCachedBannerAd(context: Context, val unitId: String, val display: AdDisplay) : ads.BaseDisplayableAd() {
    val view = FrameLayout(context)
    override fun isAvailable() = true
    override fun show(): AdDisplay = display.also { it.displayEventStream.sendEvent(DisplayResult(ViewBannerWrapper(view))) }
}

/** A Pangle banner: its load ends here (the future gets this banner or the failure), then it shows the banner's view. */
class BannerLoadCallback(val future: SettableFuture<DisplayableFetchResult>, val adDisplay: AdDisplay) : CachedAd {
    @Volatile var banner: com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd? = null
    override fun isAvailable() = banner != null
    override fun show(): AdDisplay = adDisplay.also { d ->
        d.displayEventStream.sendEvent(banner?.let { DisplayResult(ViewBannerWrapper(it.bannerView)) } ?: DisplayResult.NOT_READY)
    }
}

typealias PangleAdAdapter<T> = PangleAdLoader<T>

/** Sends an analytics event. */
object AdEventDispatcher {
    @JvmStatic fun dispatch(sender: EventSink, event: AnalyticsEvent, same: AnalyticsEvent, immediately: Boolean) = sender.send(event, immediately)
}

typealias VungleInterstitialAd = VungleCachedInterstitialAd

/** A Vungle rewarded ad: plays once loaded; the play callbacks report to its display. */
class VungleCachedRewardedAd(val instanceId: String, val adConfig: com.vungle.warren.AdConfig, val display: AdDisplay) : ads.BaseDisplayableAd() {
    override fun isAvailable() = com.vungle.warren.Vungle.canPlayAd(instanceId)
    override fun show(): AdDisplay = display.also {
        if (isAvailable()) com.vungle.warren.Vungle.playAd(instanceId, adConfig, VunglePlayAdListener(this)) else it.displayEventStream.sendEvent(DisplayResult.NOT_READY)
    }
}

/** Vungle's load callback: the load completes the ad's future. */
class BannerListener(private val ad: CachedAd, private val future: SettableFuture<DisplayableFetchResult>) : com.vungle.warren.LoadAdCallback {
    override fun onAdLoad(placementId: String?) { future.set(DisplayableFetchResult(ad)) }
    override fun onError(placementId: String?, error: Exception?) { future.set(failed(error?.message)) }
}

/** Gives a Unity ad's metadata to its display. */
class MetadataListener(private val ad: UnityCachedAd) : com.fyber.fairbid.adtransparency.interceptors.MetadataStore.MetadataListener {
    override fun onMetadata(report: com.fyber.fairbid.adtransparency.interceptors.MetadataReport) { ad.adDisplay.reportAdMetadataListener.set(Result.success(report)) }
}
/** HyprMX banner callbacks into the banner ad. */
internal class HyprMXBannerListener(val owner: HyprMXCachedBannerAd, val placement: Placement) : HyprMXBannerView.HyprMXBannerListener

/** A Meta banner: its view loads, then shows through the banner wrapper. */
class MetaCachedBannerAd(val adView: com.facebook.ads.AdView, val adDisplay: AdDisplay) : ads.BaseDisplayableAd() {
    override fun isAvailable() = true
    override fun show(): AdDisplay = adDisplay.also { it.displayEventStream.sendEvent(DisplayResult(ViewBannerWrapper(adView))) }
}

/** An AppLovin load failure, by its error code. */
fun appLovinFailure(errorCode: Int) =
    failed("AppLovin error $errorCode", if (errorCode == com.applovin.sdk.AppLovinAdService.NO_FILL) RequestFailure.NO_FILL else RequestFailure.UNKNOWN)

/** AppLovin interstitial callbacks: the zone's ad completes the cached ad's future, the show events go to its display. */
class AppLovinAdListener(private val ad: AppLovinInterstitialCachedAd) : com.applovin.sdk.AppLovinAdClickListener, com.applovin.sdk.AppLovinAdDisplayListener,
    com.applovin.sdk.AppLovinAdLoadListener {
    private val events = AdDisplayEvents()
    override fun adReceived(appLovinAd: com.applovin.sdk.AppLovinAd?) { ad.ad = appLovinAd; ad.future.set(DisplayableFetchResult(ad)) }
    override fun failedToReceiveAd(errorCode: Int) { ad.future.set(appLovinFailure(errorCode)) }
    override fun adClicked(appLovinAd: com.applovin.sdk.AppLovinAd?) { events.onClick(ad.display) }
    override fun adDisplayed(appLovinAd: com.applovin.sdk.AppLovinAd?) = events.onShown(ad.display)
    override fun adHidden(appLovinAd: com.applovin.sdk.AppLovinAd?) = events.onClosed(ad.display)
}

/** An AppLovin rewarded ad: its display gets the metadata. */
class ApplovinRewardedCachedAd(val display: AdDisplay)
