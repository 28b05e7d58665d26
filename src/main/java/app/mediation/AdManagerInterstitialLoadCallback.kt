/*
 * Bridges the Google Ad Manager interstitial load callback to a fetch future. A successful load
 * first hands the ad to the wrapper, then completes the future with that wrapper as the
 * displayable result. A failed load records the error on the wrapper, then completes the future
 * with a failure mapped from the SDK error code.
 */
package app.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

internal class AdManagerInterstitialLoadCallback(
    private val adWrapper: AdManagerInterstitialWrapper,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : AdManagerInterstitialAdLoadCallback() {
    override fun onAdLoaded(adManagerInterstitialAd: AdManagerInterstitialAd) {
        // The wrapper receives the ad before the future is set, so anyone waiting on the future
        // finds the wrapper already holding it.
        adWrapper.onLoaded(adManagerInterstitialAd)
        fetchResult.set(DisplayableFetchResult(adWrapper))
    }

    override fun onAdFailedToLoad(loadError: LoadAdError) {
        adWrapper.onLoadError(loadError)
        // Only these four SDK codes get a specific failure kind; every other code becomes UNKNOWN,
        // and the SDK's message is passed along unchanged.
        val requestFailure = when (loadError.code) {
            AdRequest.ERROR_CODE_INVALID_REQUEST -> RequestFailure.CONFIGURATION_ERROR
            AdRequest.ERROR_CODE_NETWORK_ERROR -> RequestFailure.NETWORK_ERROR
            AdRequest.ERROR_CODE_NO_FILL -> RequestFailure.NO_FILL
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> RequestFailure.INTERNAL
            else -> RequestFailure.UNKNOWN
        }
        fetchResult.set(DisplayableFetchResult(FetchFailure(requestFailure, loadError.message)))
    }
}
