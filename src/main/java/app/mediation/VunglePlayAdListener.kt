/*
 * Extends the interstitial play callback with reward reporting. The banner constructor casts its
 * argument to VungleCachedBannerAd, so any other ad type throws ClassCastException.
 */
package app.mediation

import ads.BaseDisplayableAd

internal class VunglePlayAdListener : InterstitialPlayAdCallback {
    constructor(rewardedVideoAd: VungleCachedRewardedAd) : super(rewardedVideoAd.display)

    constructor(cachedBannerAd: BaseDisplayableAd) : super((cachedBannerAd as VungleCachedBannerAd).adDisplay, false)

    override fun onAdRewarded(placementId: String?) = events.onReward(display)
}
