package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.InMobiInterstitial

/**
 * Interstitial event listener built with a cached rewarded ad and its fetch future: as InMobiAdListener, and
 * the unlocked rewards go to the ad's display.
 */
internal class InMobiInterstitialListener(
    rewardedAd: InMobiCachedRewardedAd,
    fetchResult: SettableFuture<DisplayableFetchResult>
) : InMobiAdListener(rewardedAd, rewardedAd.display, fetchResult) {
    override fun onRewardsUnlocked(ad: InMobiInterstitial) = events.onReward(display)
}
