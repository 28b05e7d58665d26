/*
 * Builds an MBBid video handler for an ad when invoked: kind 0 casts the source to a rewarded ad
 * and any other kind to an interstitial ad, and each handler is muted according to that ad's
 * muteMode.
 */
package app.mediation

import ads.BaseDisplayableAd
import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import kotlin.jvm.internal.Lambda

class AdHandlerFactory(@JvmField val source: BaseDisplayableAd, @JvmField val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        if (kind == 0) {
            val rewardedAd = source as MBridgeRewardedAd
            // The rewarded handler is built on the application context, while the interstitial
            // handler below gets the ad's own context unchanged.
            return MBBidRewardVideoHandler(rewardedAd.context.applicationContext, null, rewardedAd.unitId).also { mBBidRewardVideoHandler ->
                mBBidRewardVideoHandler.playVideoMute(rewardedAd.muteMode)
            }
        }
        // Every kind other than 0 reaches this cast, so in that case the source must be an
        // MBridgeInterstitialAd or a ClassCastException is thrown.
        val interstitialAd = source as MBridgeInterstitialAd
        return MBBidInterstitialVideoHandler(interstitialAd.context, null, interstitialAd.unitId).also { mBBidInterstitialVideoHandler ->
            mBBidInterstitialVideoHandler.playVideoMute(interstitialAd.muteMode)
        }
    }
}
