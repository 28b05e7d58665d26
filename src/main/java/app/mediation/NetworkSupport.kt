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
import com.hyprmx.android.sdk.placement.PlacementListener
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
class HyBidEventHandler {
    fun onShown(display: AdDisplay) {
        display.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        display.adDisplayedListener.set(true)
    }
    fun onClick(display: AdDisplay) = display.clickEventStream.sendEvent(true)
    fun onClosed(display: AdDisplay) { display.closeListener.set(true) }
}

/** HyBid interstitial callbacks: the load completes the ad's future, the show events go to its display. */
class HyBidListener(private val owner: AbstractHyBidInterstitialAd, private val handler: HyBidEventHandler) : HyBidInterstitialAd.Listener {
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
        future.set(DisplayableFetchResult(this))
        return future
    }

    override fun isAvailable() = true
    override fun show(): AdDisplay = (display ?: AdDisplay.newBuilder().build()).also {
        it.displayEventStream.sendEvent(DisplayResult(HyBidBannerWrapper(adView)))
    }
}

/** A loaded HyprMX banner view. */
class LoadedBanner(val view: HyprMXBannerView) : ViewBannerWrapper(view)

/** HyprMX ads by placement name: cached, and shown. */
object HyprMxAdRegistry {
    val cachedAds: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()
    val showingAds: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()
}

typealias HyprMXAdCache = HyprMxAdRegistry

/** HyprMX placement callbacks: the cached or showing ad of the placement is told. */
object HyprMxPlacementListener : PlacementListener

object PlacementCallbacks

/** Holds the rewarded ad's callbacks of a network. */
class RewardedCallbackHolder(val display: AdDisplay)

/** An InMobi banner as the banner view shows it. */
class InMobiDisplay(private val banner: InMobiBanner, private val frame: FrameLayout) : ViewBannerWrapper(frame) {
    override fun destroyBanner(notify: Boolean): Boolean { banner.destroy(); return super.destroyBanner(notify) }
}

/** InMobi interstitial callbacks: the load completes the future, the show events go to the ad's display. */
class InMobiAdListener(private val ad: InMobiCachedInterstitialAd, private val future: SettableFuture<DisplayableFetchResult>) : InterstitialAdEventListener() {
    private val events = HyBidEventHandler()
    override fun onAdLoadSucceeded(interstitial: InMobiInterstitial) { future.set(DisplayableFetchResult(ad)) }
    override fun onAdLoadFailed(interstitial: InMobiInterstitial, error: String?) { future.set(failed(error)) }
    override fun onAdDisplayed(interstitial: InMobiInterstitial) = events.onShown(ad.display)
    override fun onAdClicked(interstitial: InMobiInterstitial) { events.onClick(ad.display) }
    override fun onAdDismissed(interstitial: InMobiInterstitial) = events.onClosed(ad.display)
}

/** Ogury's SDK entry, as the adapter hands it to its ads. */
class OguryApiWrapper

typealias OguryAPIWrapper = OguryApiWrapper

/** An Ogury banner: its view loads, then shows through the banner wrapper. */
class OguryCachedBannerAd(adUnitId: String, context: Context, display: AdDisplay) : CachedAdBase2(adUnitId, context, display) {
    val view = com.ogury.ed.OguryBannerAdView(context).apply { setAdUnit(adUnitId) }
    override fun isAvailable() = true
    override fun show(): AdDisplay = display.also { it.displayEventStream.sendEvent(DisplayResult(ViewBannerWrapper(view))) }
}

/** A network's banner view as the banner view shows it. */
open class ViewBannerWrapper(private val view: View) : BannerWrapper {
    override fun isViewAvailable() = true
    override fun getRealBannerView() = view
    override fun getAdWidth() = view.layoutParams?.width ?: -2
    override fun getAdHeight() = view.layoutParams?.height ?: -2
    override fun isUsingFullWidth() = false
    override fun canRefresh() = true
    override fun destroyBanner(notify: Boolean): Boolean { (view.parent as? android.view.ViewGroup)?.removeView(view); return true }
}

typealias MyTargetBannerDisplay = ViewBannerWrapper

/** An ironSource demand-only banner as the banner view shows it. */
class IronSourceBannerDisplay(val layout: com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout, val instanceId: String) : ViewBannerWrapper(layout)

/** The ironSource interstitials being shown, by instance id. */
class InterstitialState : com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener {
    val interstitialAds: MutableMap<String, IronSourceCachedInterstitialAd> = java.util.concurrent.ConcurrentHashMap()
    private val events = HyBidEventHandler()
    override fun onInterstitialAdOpened(instanceId: String) { interstitialAds[instanceId]?.let { events.onShown(it.adDisplay) } }
    override fun onInterstitialAdClicked(instanceId: String) { interstitialAds[instanceId]?.let { events.onClick(it.adDisplay) } }
    override fun onInterstitialAdClosed(instanceId: String) { interstitialAds.remove(instanceId)?.let { events.onClosed(it.adDisplay) } }
}

/** The ironSource rewarded ads being shown, by instance id. */
class IronSourceRewardedCallbackRouter : com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener {
    val cachedAds: MutableMap<String, IronSourceCachedRewardedAd> = java.util.concurrent.ConcurrentHashMap()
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

/** Where a Pangle banner load ends: the future gets the banner or the failure. */
class BannerLoadCallback(val future: SettableFuture<DisplayableFetchResult>)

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

/** Vungle's banner load callback: the load completes the banner ad's future. */
class BannerListener(private val ad: VungleCachedBannerAd, private val future: SettableFuture<DisplayableFetchResult>) : com.vungle.warren.LoadAdCallback {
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

/** AppLovin interstitial callbacks into the cached ad's display. */
class AppLovinAdListener(private val ad: AppLovinInterstitialCachedAd) : com.applovin.sdk.AppLovinAdClickListener, com.applovin.sdk.AppLovinAdDisplayListener {
    private val events = HyBidEventHandler()
    override fun adClicked(appLovinAd: com.applovin.sdk.AppLovinAd?) { events.onClick(ad.display) }
    override fun adDisplayed(appLovinAd: com.applovin.sdk.AppLovinAd?) = events.onShown(ad.display)
    override fun adHidden(appLovinAd: com.applovin.sdk.AppLovinAd?) = events.onClosed(ad.display)
}

/** An AppLovin rewarded ad: its display (called adapter) gets the metadata. */
class ApplovinRewardedCachedAd(val adapter: AdDisplay)
