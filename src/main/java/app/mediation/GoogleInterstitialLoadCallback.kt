/*
 * Feeds a Google Mobile Ads interstitial load into a fetch future. The ad wrapper hears of each
 * outcome first. The outcome is then turned into a DisplayableFetchResult, which completes the
 * future.
 */
package app.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class GoogleInterstitialLoadCallback(
    private val adWrapper: InterstitialAdWrapper,
    private val fetchResult: SettableFuture<DisplayableFetchResult>,
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadError: LoadAdError) {
        // The wrapper is told of the failure before the future is set.
        adWrapper.onLoadFailed(loadError)

        // Google Mobile Ads request error codes
        val requestFailure: RequestFailure = when (loadError.code) {
            // Codes other than these four map to UNKNOWN.
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> RequestFailure.INTERNAL
            AdRequest.ERROR_CODE_INVALID_REQUEST -> RequestFailure.CONFIGURATION_ERROR
            AdRequest.ERROR_CODE_NETWORK_ERROR -> RequestFailure.NETWORK_ERROR
            AdRequest.ERROR_CODE_NO_FILL -> RequestFailure.NO_FILL
            else -> RequestFailure.UNKNOWN
        }

        // The SDK's message is kept alongside the mapped failure.
        val fetchFailure = FetchFailure(requestFailure, loadError.message)
        val result = DisplayableFetchResult(fetchFailure)
        fetchResult.set(result)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The wrapper receives the loaded ad first. The wrapper itself, not the raw
        // InterstitialAd, becomes the fetched result.
        adWrapper.onLoaded(interstitialAd)
        val result = DisplayableFetchResult(adWrapper)
        fetchResult.set(result)
    }
}
