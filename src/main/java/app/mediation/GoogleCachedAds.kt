/*
 * Wraps Google's full-screen and banner ads as displayable cached ads. A full-screen ad holds the
 * SDK's loaded object and reports its availability from it. On show it hands a runnable to the
 * foreground activity's UI thread, and the SDK's show callbacks then reach the AdDisplay through
 * the listener methods. Rewarded and banner loads complete a SettableFuture with either this ad or
 * a failure mapped from Google's error code.
 */
package app.mediation

import android.app.Activity
import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

/** A full-screen ad's show callbacks. */
interface AdMobFullscreenListener<in T> {
    fun onShowError(error: AdError)
    fun onClick()
    fun onClose()
    fun onImpression()
    fun onShow()
}

typealias AdMobInterstitialListener = AdMobFullscreenListener<InterstitialAd>

/** Collects the metadata of a shown ad for ad transparency. */
class MetadataCollector {
    // Volatile, so a value collected on one thread is seen by readers on another; each collect
    // overwrites the last.
    @Volatile var collected: Any? = null
    fun collect(info: Any?) { collected = info }
}

/** A Google (AdMob or Ad Manager) full-screen ad: loaded, then shown on the foreground activity by AdDisplayRunnable's kind. */
abstract class GoogleCachedAd(private val activityProvider: ActivityProvider, val adDisplay: AdDisplay, private val showKind: Int) :
    ads.BaseDisplayableAd(), AdMobFullscreenListener<Any> {
    val adTransparencyConfig get() = AdTransparencyHolder.adTransparencyConfig
    val metadataCollector = MetadataCollector()
    var adInfo: Any? = null
    /**
     * The SDK ad object that the subclass sets when it loads; null means not loaded, and this
     * decides both isAvailable and show.
     */
    protected abstract val loaded: Any?

    override fun isAvailable() = loaded != null

    override fun show(): AdDisplay {
        val activity: Activity? = activityProvider.foregroundActivity
        // Without a loaded ad or an activity in front there is nothing to show on, so the display
        // gets NOT_READY at once and no task runs.
        if (loaded == null || activity == null) adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        else activity.runOnUiThread(showTask(activity))
        // Returned in both cases, so callers follow the outcome on the display's streams, not by
        // the return value.
        return adDisplay
    }

    /** What shows the loaded ad on the activity. */
    protected open fun showTask(activity: Activity): Runnable = AdDisplayRunnable(showKind, this, activity)

    /**
     * Reported as an INTERNAL_ERROR display result with RequestFailure.INTERNAL and the SDK's
     * message.
     */
    override fun onShowError(error: AdError) = AdDisplayEvents().onShowError(adDisplay, error.message)
    fun onShowFailure(error: AdError) = onShowError(error)
    override fun onClick() = adDisplay.clickEventStream.sendEvent(true)
    override fun onClose() { adDisplay.closeListener.set(true) }
    /**
     * Impression and display are kept apart here: onShow only sends SUCCESS, and onImpression only
     * sets adDisplayedListener.
     */
    override fun onImpression() { adDisplay.adDisplayedListener.set(true) }
    override fun onShow() = adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
}

class AdMobCachedInterstitialAd(activityProvider: ActivityProvider, adDisplay: AdDisplay) : GoogleCachedAd(activityProvider, adDisplay, 6) {
    var interstitialAd: InterstitialAd? = null
    override val loaded get() = interstitialAd
    fun onLoaded(ad: InterstitialAd) { interstitialAd = ad }
    fun onLoadFailed(error: LoadAdError) { interstitialAd = null }
}

typealias InterstitialAdWrapper = AdMobCachedInterstitialAd

/** A Google ad's load failure, by its error code. */
fun googleLoadFailure(error: LoadAdError) =
    failed(error.message, if (error.code == AdRequest.ERROR_CODE_NO_FILL) RequestFailure.NO_FILL else RequestFailure.UNKNOWN)

/** A Google rewarded ad: loaded (the fetch gets it or the failure), then shown by AdDisplayRunnable's kind. */
abstract class GoogleRewardedCachedAd(activityProvider: ActivityProvider, adDisplay: AdDisplay, showKind: Int) :
    GoogleCachedAd(activityProvider, adDisplay, showKind) {
    var rewardedAd: RewardedAd? = null
    override val loaded get() = rewardedAd

    // The caller's future gets the outcome; for example, a no-fill error code becomes a NO_FILL
    // failure and any other code becomes UNKNOWN.
    fun load(context: Context, adUnitId: String, future: SettableFuture<DisplayableFetchResult>) =
        RewardedAd.load(context, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            // The ad is stored before the future is set, so a listener of the future already sees
            // isAvailable as true.
            override fun onAdLoaded(ad: RewardedAd) { rewardedAd = ad; future.set(DisplayableFetchResult(this@GoogleRewardedCachedAd)) }
            // A failed load leaves any earlier rewardedAd in place.
            override fun onAdFailedToLoad(error: LoadAdError) { future.set(googleLoadFailure(error)) }
        })
}

class AdMobCachedRewardedAd(activityProvider: ActivityProvider, adDisplay: AdDisplay) : GoogleRewardedCachedAd(activityProvider, adDisplay, 7)

class GamCachedRewardedAd(activityProvider: ActivityProvider, adDisplay: AdDisplay) : GoogleRewardedCachedAd(activityProvider, adDisplay, 8)

typealias GAMCachedRewardedAd = GamCachedRewardedAd

/** A Google banner: its view loads on the main thread by AdDisplayRunnable's kind (the fetch gets it or the failure), then shows. */
abstract class GoogleCachedBannerAd(val adDisplay: AdDisplay, private val loadKind: Int) : ads.BaseDisplayableAd() {
    abstract val bannerView: BaseAdView
    /**
     * Always available whatever the load state; show just hands out the view.
     */
    override fun isAvailable() = true
    /**
     * Each show wraps the same view in a new ViewBannerWrapper and sends it as the display result.
     */
    override fun show(): AdDisplay = adDisplay.also { it.displayEventStream.sendEvent(DisplayResult(ViewBannerWrapper(bannerView))) }

    fun load(adUnitId: String, future: SettableFuture<DisplayableFetchResult>) = bannerView.run {
        setAdUnitId(adUnitId)
        setAdSize(AdSize.BANNER)
        // The listener is set before the load is posted, so the load's callbacks reach this
        // future.
        setAdListener(object : AdListener() {
            override fun onAdLoaded() { future.set(DisplayableFetchResult(this@GoogleCachedBannerAd)) }
            override fun onAdFailedToLoad(error: LoadAdError) { future.set(googleLoadFailure(error)) }
            override fun onAdClicked() = onClick()
        })
        // The load runs later on the main thread, and the request builder follows loadKind: 4
        // (AdMobCachedBannerAd) gets AdRequest.Builder and 5 (GAMCachedBannerAd) gets
        // AdManagerAdRequest.Builder.
        android.os.Handler(android.os.Looper.getMainLooper()).post(AdDisplayRunnable(loadKind, this@GoogleCachedBannerAd, if (loadKind == 4) AdRequest.Builder() else AdManagerAdRequest.Builder()))
    }

    fun onClick() = adDisplay.clickEventStream.sendEvent(true)
}

/** An AdMob banner. */
class AdMobCachedBannerAd(private val context: Context, adDisplay: AdDisplay) : GoogleCachedBannerAd(adDisplay, 4) {
    /**
     * Created on first use, so adView() and bannerView return the same single view.
     */
    private val view by lazy { AdView(context) }
    fun adView(): AdView = view
    override val bannerView get() = view
}

/** An Ad Manager banner. */
class GAMCachedBannerAd(context: Context, adDisplay: AdDisplay) : GoogleCachedBannerAd(adDisplay, 5) {
    /**
     * Lazy, so the view is built only when bannerView is first read.
     */
    val adViewLazy = lazy { AdManagerAdView(context) }
    override val bannerView get() = adViewLazy.value
}

/** Loads an Ad Manager banner view. */
class GAMAdRequester(val adView: AdManagerAdView)
