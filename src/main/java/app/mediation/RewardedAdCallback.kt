/*
 * Acts as both the full-screen content callback and the reward listener for one cached rewarded
 * ad, forwarding each event to the ad given at construction. The constructor sets the kind, 0 for
 * the AdMob ad and 1 for the GAM ad, which picks the cast and handler each callback uses. Click,
 * dismissal, show failure, impression and show each go to the ad's matching handler.
 */
package app.mediation

import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

internal class RewardedAdCallback private constructor(
    private val kind: Int,
    private val cachedAd: CachedAd,
) : FullScreenContentCallback(), OnUserEarnedRewardListener {

    constructor(c: AdMobCachedRewardedAd) : this(0, c)

    constructor(c: GamCachedRewardedAd) : this(1, c)

    override fun onAdClicked() {
        when (kind) {
            0 -> (cachedAd as AdMobCachedRewardedAd).onClick()
            else -> (cachedAd as GamCachedRewardedAd).onClick()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> (cachedAd as AdMobCachedRewardedAd).onClose()
            else -> (cachedAd as GamCachedRewardedAd).onClose()
        }
    }

    /**
     * The AdError is passed unchanged to the ad's show-failure handler.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> (cachedAd as AdMobCachedRewardedAd).onShowFailure(adError)
            else -> (cachedAd as GamCachedRewardedAd).onShowFailure(adError)
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> (cachedAd as AdMobCachedRewardedAd).onImpression()
            else -> (cachedAd as GamCachedRewardedAd).onImpression()
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> (cachedAd as AdMobCachedRewardedAd).onShow()
            else -> (cachedAd as GamCachedRewardedAd).onShow()
        }
    }

    /**
     * A reward goes to no ad handler: for both kinds this logs and then sets the ad display's
     * reward listener to true directly.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        when (kind) {
            0 -> {
                val ad = cachedAd as AdMobCachedRewardedAd
                Logger.debug("AdMobCachedRewardedAd - onCompletion() triggered")
                ad.adDisplay.rewardListener.set(true)
            }
            else -> {
                val ad = cachedAd as GamCachedRewardedAd
                Logger.debug("GAMCachedRewardedAd - onCompletion() triggered")
                ad.adDisplay.rewardListener.set(true)
            }
        }
    }
}
