/*
 * Turns a marketplace load into the result of a fetch's future. On success the ad is stored on the
 * cached rewarded ad before the future is resolved, so readers of the result find it already set.
 */
package app.callback

import app.marketplace.InterstitialListener
import app.marketplace.MarketplaceError
import app.marketplace.MarketplaceInterstitial
import app.mediation.MarketplaceCachedRewardedAd
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/** The marketplace rewarded ad's load callback: a loaded ad completes the fetch. */
class MarketplaceLoadCallback(
    private val ad: MarketplaceCachedRewardedAd,
    private val future: SettableFuture<DisplayableFetchResult>,
) : InterstitialListener {
    override fun onLoadSuccess(interstitial: MarketplaceInterstitial) {
        ad.marketplaceAd = interstitial
        future.set(DisplayableFetchResult(ad))
    }

    override fun onLoadFailed(error: MarketplaceError?, errorMessage: String?) {
        // errorMessage is used when present, otherwise the error's message; both may be null.
        future.set(app.mediation.failed(errorMessage ?: error?.message))
    }
}
