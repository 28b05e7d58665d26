/*
 * Connects Meta's banner ad callbacks to a mediation fetch. A load completes fetchResult with the
 * cached banner. An error destroys the banner view and completes the same future with a
 * FetchFailure. Clicks are forwarded to the banner's adDisplay click stream.
 */
package app.mediation

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.meta.MetaAdapter

class MetaBannerAdListener(
    val cachedAd: MetaCachedBannerAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : AdListener {

    override fun onAdLoaded(ad: Ad) {
        Logger.debug("MetaCachedBannerAd - onLoad() triggered")

        fetchResult.set(DisplayableFetchResult(cachedAd))
    }

    override fun onError(ad: Ad, adError: AdError) {
        Logger.debug("MetaCachedBannerAd - onError() triggered - ${adError.errorCode} - ${adError.errorMessage}.")

        // The failed banner's view is torn down before the future is settled with the failure.
        cachedAd.adView.destroy()

        // The failure pairs the code that MetaAdapter.a_2.a produces from adError with the SDK's
        // own error message.
        FetchFailure(
            MetaAdapter.a_2.a(adError),
            adError.errorMessage
        ).let {
            fetchResult.set(DisplayableFetchResult(it))
        }
    }

    override fun onAdClicked(ad: Ad) {
        Logger.debug("MetaCachedBannerAd - onClick() triggered")

        cachedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    /**
     * Impressions are only logged; unlike clicks, no event is sent through adDisplay here.
     */
    override fun onLoggingImpression(ad: Ad) {
        Logger.debug("MetaCachedBannerAd - onImpression() triggered")
    }
}
