package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.ed.OguryOptinVideoAdListener

/**
 * The base load listener bound to rewarded cached ads and to Ogury's opt-in video callbacks; the reward goes to
 * the ad's display.
 */
internal class OguryOptinVideoListener(
        fetchResult: SettableFuture<DisplayableFetchResult>,
        cachedOptinVideoAd: OguryCachedRewardedAd
) : OguryAdLoadListener<OguryCachedRewardedAd>(
        fetchResult,
        cachedOptinVideoAd
), OguryOptinVideoAdListener {
    override fun onAdRewarded(reward: Any?) = events.onReward(ad.display)
}
