/*
 * Bundles several ad-network actions into one Runnable so a caller can post any of them to an
 * executor. An integer code picks the action, and owner and argument are cast to the types that
 * action needs. Codes 1, 4 and 5 show or load banners, 2 pushes a placement list into a filter, 3
 * reports a banner display result, and 6, 7 and every other code show full-screen ads.
 */
package app.mediation

import android.app.Activity
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class AdDisplayRunnable(private val type: Int, private val owner: Any, private val argument: Any) :
    Runnable {
    /** Runs the task selected by [type] on [owner] with [argument] */
    override fun run() {
        // Each branch casts unchecked, so owner and argument must have exactly the types that
        // branch expects or the cast throws.
        when (type) {
            1 -> (owner as VungleCachedBannerAd).show()
            // The safe call skips the update when the task's filter is null.
            2 -> (owner as PlacementSearch.PlacementFilterTask).filter?.updatePlacements(argument as List<PlacementModel>)
            3 -> {
                val bannerAd = owner as HyprMXCachedBannerAd
                val adDisplay = argument as AdDisplay
                val bannerWrapper = bannerAd.loadedBanner
                // With no loaded banner, the display stream gets NOT_READY instead of a result, so
                // exactly one event is sent either way.
                if (bannerWrapper != null) {
                    adDisplay.displayEventStream.sendEvent(DisplayResult(bannerWrapper))
                } else {
                    adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
                }
            }
            // The request builder is built here, on the running thread, just before loading into
            // the view.
            4 -> (owner as AdMobCachedBannerAd).adView().loadAd((argument as AdRequest.Builder).build())
            // The view comes from a lazy holder, so it is created on first access.
            5 -> (owner as GAMCachedBannerAd).adViewLazy.value.loadAd((argument as AdManagerAdRequest.Builder).build())
            6 -> {
                val cachedAd = owner as AdMobCachedInterstitialAd
                val activity = argument as Activity
                val ad = cachedAd.interstitialAd
                if (ad != null) {
                    // Metadata is collected only when ad transparency is enabled for
                    // interstitials, and before the ad is shown.
                    if (cachedAd.adTransparencyConfig.isAdTransparencyEnabledFor(Constants.AdType.INTERSTITIAL)) {
                        cachedAd.metadataCollector.collect(cachedAd.adInfo)
                    }
                    ad.setFullScreenContentCallback(FullScreenCallback(cachedAd))
                    ad.show(activity)
                } else {
                    Logger.error("AdMobCachedInterstitialAd - Interstitial ad was not loaded")
                }
            }
            7 -> {
                val cachedAd = owner as AdMobCachedRewardedAd
                val activity = argument as Activity
                val ad = cachedAd.rewardedAd
                if (ad != null) {
                    if (cachedAd.adTransparencyConfig.isAdTransparencyEnabledFor(Constants.AdType.REWARDED)) {
                        cachedAd.metadataCollector.collect(cachedAd.adInfo)
                    }
                    // One callback object serves both as the full-screen content callback and as
                    // the reward listener passed to show.
                    val callback = RewardedAdCallback(cachedAd)
                    ad.setFullScreenContentCallback(callback)
                    ad.show(activity, callback)
                } else {
                    Logger.error("AdMobCachedRewardedAd - Rewarded ad was not loaded")
                }
            }
            else -> {
                // Any code other than 1 to 7 lands here and is treated as a GAM rewarded ad.
                val cachedAd = owner as GAMCachedRewardedAd
                val activity = argument as Activity
                val ad = cachedAd.rewardedAd
                if (ad != null) {
                    if (cachedAd.adTransparencyConfig.isAdTransparencyEnabledFor(Constants.AdType.REWARDED)) {
                        cachedAd.metadataCollector.collect(cachedAd.adInfo)
                    }
                    val callback = RewardedAdCallback(cachedAd)
                    ad.setFullScreenContentCallback(callback)
                    ad.show(activity, callback)
                } else {
                    Logger.error("GAMCachedRewardedAd - Rewarded ad was not loaded")
                }
            }
        }
    }
}
