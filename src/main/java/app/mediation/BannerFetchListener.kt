/*
 * Completes a banner fetch future from Mintegral banner load callbacks and forwards banner clicks
 * to the cached ad's display events.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.out.BannerAdListener

internal class BannerFetchListener(
    private val bannerAd: MintegralCachedBannerAd?,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
): BannerAdListener {
    /**
     * A success with no cached banner still completes the future, but with a "No banner" failure
     * instead of a result.
     */
    override fun onLoadSuccessed(ids: Any?) { fetchResult.set(bannerAd?.let { DisplayableFetchResult(it) } ?: failed("No banner")) }
    override fun onLoadFailed(ids: Any?, error: String?) { fetchResult.set(failed(error)) }
    /**
     * Clicks are dropped when there is no cached banner.
     */
    override fun onClick(ids: Any?) { bannerAd?.let { AdDisplayEvents().onClick(it.display) } }
}
