package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.out.BannerAdListener

/**
 * Mintegral banner listener built with the cached banner and the fetch result future.
 */
internal class BannerFetchListener(
    marketplaceBridge: MintegralCachedBannerAd?,
    fetchResult: SettableFuture<DisplayableFetchResult>
): BannerAdListener
