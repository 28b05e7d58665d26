package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.listeners.InterstitialAdEventListener

/**
 * Interstitial event listener built with a cached rewarded ad and its fetch future.
 */
internal class InMobiInterstitialListener(
    rewardedAd: InMobiCachedRewardedAd,
    fetchResult: SettableFuture<DisplayableFetchResult>
) : InterstitialAdEventListener()
