/*
 * Connects one MyTargetCachedInterstitialAd to the myTarget listener interface, using a single
 * AdDisplayEvents instance for the shown, click and close events.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.InterstitialAd

/**
 * The interstitial's load completes the future; its show events go to the ad's display.
 */
class MyTargetInterstitialListener(
    private val ad: MyTargetCachedInterstitialAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : InterstitialAd.InterstitialAdListener {
    private val events = AdDisplayEvents()
    override fun onLoad(interstitial: InterstitialAd) { fetchResult.set(DisplayableFetchResult(ad)) }
    /**
     * A no-fill completes the future normally with the value failed(reason), not with an
     * exception, and reason may be null.
     */
    override fun onNoAd(reason: String?, interstitial: InterstitialAd) { fetchResult.set(failed(reason)) }
    override fun onDisplay(interstitial: InterstitialAd) = events.onShown(ad.display)
    override fun onClick(interstitial: InterstitialAd) { events.onClick(ad.display) }
    override fun onDismiss(interstitial: InterstitialAd) = events.onClosed(ad.display)
}
