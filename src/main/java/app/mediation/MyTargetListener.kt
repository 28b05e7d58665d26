/*
 * Turns a myTarget banner's load result into a DisplayableFetchResult on the fetch future and
 * forwards its clicks, with a null banner making a load fail and clicks do nothing.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.MyTargetView

/**
 * The banner view's load completes the future; its clicks go to the banner's display.
 */
class MyTargetListener(private val adBanner: MyTargetCachedBannerAd?, private val fetchResult: SettableFuture<DisplayableFetchResult>) : MyTargetView.MyTargetViewListener {
    /**
     * A successful load still fails the fetch with "No banner" when adBanner is null.
     */
    override fun onLoad(view: MyTargetView) { fetchResult.set(adBanner?.let { DisplayableFetchResult(it) } ?: failed("No banner")) }
    /**
     * The reason may be null and is passed on to failed unchanged.
     */
    override fun onNoAd(reason: String?, view: MyTargetView) { fetchResult.set(failed(reason)) }
    override fun onClick(view: MyTargetView) { adBanner?.let { AdDisplayEvents().onClick(it.adDisplay) } }
}
