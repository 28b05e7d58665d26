/*
 * Wraps an optional Chartboost Interstitial and shows it only when it reports itself cached;
 * otherwise it signals NOT_READY on the supplied AdDisplay. The same AdDisplay is returned on both
 * paths, so callers observe the outcome through one object.
 */
package app.mediation

import com.chartboost.sdk.ads.Interstitial
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class ChartboostCachedInterstitialAd(
    private val location: String,
    metadataProvider: ChartboostInterceptor,
    val adDisplay: AdDisplay
) : AdapterContract<Interstitial, Any, Any> {

    val fetchFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()

    var cachedInterstitial: Interstitial? = null

    override fun isAvailable(): Boolean
        {
            // A null interstitial counts as unavailable, because null == true is false.
            return cachedInterstitial?.isCached() == true
        }

    override fun show(): AdDisplay {
        Logger.debug("ChartboostInterstitialCachedAd - show() called")
        if (isAvailable()) {
            // The null check is repeated after isAvailable, so a field cleared in between falls
            // through to NOT_READY.
            cachedInterstitial?.let {
                it.show()
                return adDisplay
            }
        }

        // Without a cached ad, NOT_READY is sent on the display stream, so the caller still gets
        // an outcome through the same ad display.
        Logger.error("ChartboostInterstitialCachedAd - Interstitial was not loaded")
        adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        return adDisplay
    }
}
