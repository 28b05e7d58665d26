package app.mediation

import android.view.View
import com.amazon.device.ads.DTBAdBannerListener

/**
 * APS banner callbacks: the load completes the banner's fetch, its clicks go to its display.
 */
class AmazonBannerListener(private val adAdapter: AmazonAdapter) : DTBAdBannerListener {
    override fun onAdLoaded(view: View?) { adAdapter.future.set(com.fyber.fairbid.mediation.abstr.DisplayableFetchResult(adAdapter)) }
    override fun onAdFailed(view: View?) { adAdapter.future.set(failed("AmazonBannerAd - no fill")) }
    override fun onAdClicked(view: View?) { AdDisplayEvents().onClick(adAdapter.adDisplay) }
}
