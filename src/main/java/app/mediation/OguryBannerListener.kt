/*
 * Connects Ogury's banner callbacks to the mediation layer. A successful load or an error
 * completes the fetch future, either with the cached banner or with a failure, and each click is
 * reported on the banner's display.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryBannerAdListener

/**
 * The banner's load completes the future; its clicks go to the banner's display.
 */
class OguryBannerListener(
    private val fetchResult: SettableFuture<DisplayableFetchResult>,
    private val bannerAd: OguryCachedBannerAd
) : OguryBannerAdListener {
    override fun onAdLoaded() { fetchResult.set(DisplayableFetchResult(bannerAd)) }
    /**
     * A null error produces a failure with a null message.
     */
    override fun onAdError(error: OguryError?) { fetchResult.set(failed(error?.message)) }
    override fun onAdClicked() { AdDisplayEvents().onClick(bannerAd.display) }
}
