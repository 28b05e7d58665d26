/*
 * Reuses the shared InMobi listener for a rewarded ad by passing the ad, its display and the fetch
 * future up. It adds only the reward callback, which reports a reward on that display.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.InMobiInterstitial

internal class InMobiInterstitialListener(
    rewardedAd: InMobiCachedRewardedAd,
    fetchResult: SettableFuture<DisplayableFetchResult>
) : InMobiAdListener(rewardedAd, rewardedAd.display, fetchResult) {
    override fun onRewardsUnlocked(ad: InMobiInterstitial) = events.onReward(display)
}
