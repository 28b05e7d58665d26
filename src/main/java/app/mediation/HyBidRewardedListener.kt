package app.mediation

import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

/**
 * Rewarded listener built from a Verve adapter and an optional display result.
 */
class HyBidRewardedListener(
    verveRewardedAdapter: VerveCachedAdAdapter<HyBidRewardedAd, Any, Any>, displayResult: EmptyExtras?
) : HyBidRewardedAd.Listener {

}
