package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.RewardedAd

/**
 * The constructor parameters are not kept as properties.
 */
internal class RewardedAdCallback2(
    internalRewardedAd: MyTargetRewardedAd,
    fetchResult: SettableFuture<DisplayableFetchResult>
) : RewardedAd.RewardedAdListener {

}
