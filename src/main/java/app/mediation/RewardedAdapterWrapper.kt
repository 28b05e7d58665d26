package app.mediation

import android.view.View

/**
 * Fixes the base listener's type parameter to AmazonRewardedAdapter; the video's end grants the reward.
 */
internal class RewardedAdapterWrapper(rewardedAdapter: AmazonRewardedAdapter) : BaseInterstitialListener<AmazonRewardedAdapter>(rewardedAdapter) {
    override fun onVideoCompleted(view: View?) = AdDisplayEvents().onReward(adAdapter.adDisplay)
}
