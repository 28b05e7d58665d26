package app.mediation

/**
 * Adds nothing. It fixes the base listener's type parameter to AmazonRewardedAdapter.
 */
internal class RewardedAdapterWrapper(rewardedAdapter: AmazonRewardedAdapter) : BaseInterstitialListener<AmazonRewardedAdapter>(rewardedAdapter)
