/*
 * Passes a myTarget rewarded ad's callbacks to the app's wrapper. Load and no-fill complete the
 * fetch future, and display, click, reward and dismiss become events on the wrapper's display.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.RewardedAd

/**
 * The rewarded ad's load completes the future; its show events and reward go to the ad's display.
 */
internal class MyTargetRewardedListener(
    private val internalRewardedAd: MyTargetRewardedAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : RewardedAd.RewardedAdListener {
    private val events = AdDisplayEvents()
    override fun onLoad(ad: RewardedAd) { fetchResult.set(DisplayableFetchResult(internalRewardedAd)) }
    /**
     * A missing reason becomes "Unknown error", and the failure is reported as NO_FILL.
     */
    override fun onNoAd(reason: String?, ad: RewardedAd) { fetchResult.set(failed(reason)) }
    override fun onDisplay(ad: RewardedAd) = events.onShown(internalRewardedAd.display)
    override fun onClick(ad: RewardedAd) { events.onClick(internalRewardedAd.display) }
    /**
     * The reward's value is ignored; only rewardListener is set to true.
     */
    override fun onReward(reward: Any?, ad: RewardedAd) = events.onReward(internalRewardedAd.display)
    override fun onDismiss(ad: RewardedAd) = events.onClosed(internalRewardedAd.display)
}
