package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/** An AppLovin banner: its view loads into the fetch's future, then shows through its display. */
class AppLovinCachedBannerAd(
    val adView: com.applovin.adview.AppLovinAdView?,
    val fetchResult: SettableFuture<DisplayableFetchResult>,
    val adDisplay: com.fyber.fairbid.common.lifecycle.AdDisplay,
) : com.fyber.fairbid.mediation.abstr.CachedAd {
    override fun isAvailable() = adView != null
    override fun show() = adDisplay.also { BackgroundTask(4, this, it).run() }
}

/** An AppLovin banner's load, click and display callbacks into its fetch and its display. */
class AppLovinBannerListener(private val ad: AppLovinCachedBannerAd) : com.applovin.sdk.AppLovinAdLoadListener,
    com.applovin.sdk.AppLovinAdClickListener, com.applovin.sdk.AppLovinAdDisplayListener {
    override fun adReceived(received: com.applovin.sdk.AppLovinAd?) { ad.fetchResult.set(DisplayableFetchResult(ad)) }
    override fun failedToReceiveAd(errorCode: Int) { ad.fetchResult.set(appLovinFailure(errorCode)) }
    override fun adClicked(clicked: com.applovin.sdk.AppLovinAd?) { ad.adDisplay.clickEventStream.sendEvent(true) }
    override fun adDisplayed(displayed: com.applovin.sdk.AppLovinAd?) = Unit
    override fun adHidden(hidden: com.applovin.sdk.AppLovinAd?) = Unit
}

