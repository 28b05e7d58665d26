package app.mediation

import android.app.Activity
import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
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
    @Volatile var collected: Any? = null
    fun collect(info: Any?) { collected = info }
}

/** A Google (AdMob or Ad Manager) full-screen ad: loaded, then shown on the foreground activity by AdDisplayRunnable's kind. */
abstract class GoogleCachedAd(private val activityProvider: ActivityProvider, val adDisplay: AdDisplay, private val showKind: Int) :
    ads.BaseDisplayableAd(), AdMobFullscreenListener<Any> {
    val adTransparencyConfig get() = AdTransparencyHolder.adTransparencyConfig
    val metadataCollector = MetadataCollector()
    var adInfo: Any? = null
    protected abstract val loaded: Any?

    override fun isAvailable() = loaded != null

    override fun show(): AdDisplay {
        val activity: Activity? = activityProvider.foregroundActivity
        if (loaded == null || activity == null) adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        else activity.runOnUiThread(AdDisplayRunnable(showKind, this, activity))
        return adDisplay
    }

    override fun onShowError(error: AdError) = adDisplay.displayEventStream.sendEvent(
        DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, error.message, RequestFailure.INTERNAL)))
    fun onShowFailure(error: AdError) = onShowError(error)
    override fun onClick() = adDisplay.clickEventStream.sendEvent(true)
    override fun onClose() { adDisplay.closeListener.set(true) }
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

class AdMobCachedRewardedAd(activityProvider: ActivityProvider, adDisplay: AdDisplay) : GoogleCachedAd(activityProvider, adDisplay, 7) {
    var rewardedAd: RewardedAd? = null
    override val loaded get() = rewardedAd
}

class GamCachedRewardedAd(activityProvider: ActivityProvider, adDisplay: AdDisplay) : GoogleCachedAd(activityProvider, adDisplay, 8) {
    var rewardedAd: RewardedAd? = null
    override val loaded get() = rewardedAd
}

typealias GAMCachedRewardedAd = GamCachedRewardedAd

/** An AdMob banner: its view shows through the banner wrapper once loaded. */
class AdMobCachedBannerAd(private val context: Context, val adDisplay: AdDisplay) : ads.BaseDisplayableAd() {
    private val view by lazy { AdView(context) }
    fun adView(): AdView = view
    override fun isAvailable() = true
    override fun show(): AdDisplay = adDisplay.also { it.displayEventStream.sendEvent(DisplayResult(ViewBannerWrapper(view))) }
}

/** An Ad Manager banner. */
class GAMCachedBannerAd(context: Context, val adDisplay: AdDisplay) : ads.BaseDisplayableAd() {
    val adViewLazy = lazy { AdManagerAdView(context) }
    override fun isAvailable() = true
    override fun show(): AdDisplay = adDisplay.also { it.displayEventStream.sendEvent(DisplayResult(ViewBannerWrapper(adViewLazy.value))) }
}

/** Loads an Ad Manager banner view. */
class GAMAdRequester(val adView: AdManagerAdView)
