/*
 * Bridges HyBid rewarded callbacks to the cached Verve ad. Load success or failure completes the
 * ad's future, and open, click, reward and close are forwarded to its display through one
 * AdDisplayEvents instance.
 */
package app.mediation

import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

/**
 * Rewarded listener built from a Verve adapter and optional extras.
 */
class HyBidRewardedListener(
    verveRewardedAdapter: VerveCachedAdAdapter<HyBidRewardedAd, Any, Any>, extras: EmptyExtras?
) : HyBidRewardedAd.Listener {
    /**
     * The cast throws ClassCastException at construction unless the adapter is a
     * VerveRewardedCachedAd.
     */
    private val ad = verveRewardedAdapter as VerveRewardedCachedAd
    private val events = AdDisplayEvents()
    override fun onRewardedLoaded() { ad.future.set(DisplayableFetchResult(ad)) }
    /**
     * A null error still fails the future, with a null message.
     */
    override fun onRewardedLoadFailed(error: Throwable?) { ad.future.set(failed(error?.message)) }
    override fun onRewardedOpened() = events.onShown(ad.display)
    override fun onRewardedClick() { events.onClick(ad.display) }
    override fun onReward() = events.onReward(ad.display)
    override fun onRewardedClosed() = events.onClosed(ad.display)
}
