/*
 * Routes InMobi banner callbacks. A successful load completes the fetch future with the cached
 * banner ad. A failed load completes it with a failure carrying InMobi's error text, which may be
 * null. Clicks are forwarded to the ad's display.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

internal class InMobiBannerListener(
    private val bannerAd: InMobiBannerCachedAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : BannerAdEventListener() {
    override fun onAdLoadSucceeded(ad: InMobiBanner) { fetchResult.set(DisplayableFetchResult(bannerAd)) }
    override fun onAdLoadFailed(ad: InMobiBanner, error: String?) { fetchResult.set(failed(error)) }
    override fun onAdClicked(ad: InMobiBanner) { AdDisplayEvents().onClick(bannerAd.display) }
}
