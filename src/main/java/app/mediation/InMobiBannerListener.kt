package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.listeners.BannerAdEventListener

/**
 * Banner event listener built with the cached banner ad and its fetch future.
 */
internal class InMobiBannerListener(
    bannerAd: InMobiBannerCachedAd,
    fetchResult: SettableFuture<DisplayableFetchResult>
) : BannerAdEventListener()
