package app.mediation

import ads.BaseDisplayableAd
import com.vungle.warren.PlayAdCallback

/**
 * Can be built from either a cached rewarded ad or a banner ad.
 */
internal class VunglePlayAdListener : PlayAdCallback {
    constructor(rewardedVideoAd: VungleCachedRewardedAd) {
    }

    constructor(cachedBannerAd: BaseDisplayableAd) {
    }
}
