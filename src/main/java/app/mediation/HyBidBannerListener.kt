/*
 * Adapts HyBid banner view callbacks onto a cached banner, treating the adapter passed in as a
 * VerveAdBase.
 */
package app.mediation

import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import net.pubnative.lite.sdk.views.HyBidAdView
import net.pubnative.lite.sdk.views.PNAdView

/**
 * The banner's load completes its future; its clicks go to its display.
 */
class HyBidBannerListener(
    bannerTPNAdapter: CachedTpnAd<HyBidAdView, Any>,
    extras: EmptyExtras,
) : PNAdView.Listener {
    /**
     * If the adapter is not a VerveAdBase, this cast throws ClassCastException at construction.
     */
    private val banner = bannerTPNAdapter as VerveAdBase
    override fun onAdLoaded() { banner.future.set(DisplayableFetchResult(banner)) }
    /**
     * A null error still completes the future, with a null message passed to failed.
     */
    override fun onAdLoadFailed(error: Throwable?) { banner.future.set(failed(error?.message)) }
    override fun onAdClick() { AdDisplayEvents().onClick(banner.adDisplay) }
}
