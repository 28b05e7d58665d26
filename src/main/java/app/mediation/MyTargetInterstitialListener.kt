package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.InterstitialAd

/**
 * Both constructor arguments are plain parameters, and this class stores neither.
 */
class MyTargetInterstitialListener(
    ad: MyTargetCachedInterstitialAd,
    fetchResult: SettableFuture<DisplayableFetchResult>
) : InterstitialAd.InterstitialAdListener {

}
