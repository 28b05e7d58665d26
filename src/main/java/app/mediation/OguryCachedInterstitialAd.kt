/*
 * Holds an Ogury interstitial for one ad unit, creating it lazily the first time interstitialAd is
 * read. Availability checks and show calls both go through that single instance.
 */
package app.mediation

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryInterstitialAd

class OguryCachedInterstitialAd(
    oguryAPIWrapper: OguryAPIWrapper,
    adUnitId: String,
    context: Context,
    display: AdDisplay
) : OguryCachedAd(adUnitId, context, display), AdapterContract<OguryInterstitialAd, OguryError, OguryError> {

    val fetchFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()

    // The interstitial is only created on first access
    val lazyAd: Lazy<OguryInterstitialAd> = lazy {
        OguryInterstitialAd(context, adUnitId)
    }
    override fun isAvailable(): Boolean
        {
            Logger.debug("OguryCachedInterstitialAd - isAvailable() called")
            // Reading interstitialAd here creates the ad if it does not exist yet, so an
            // availability check on its own constructs it.
            return interstitialAd.isLoaded
        }

    override fun show(): AdDisplay {
        interstitialAd.show()
        Logger.debug("OguryCachedInterstitialAd - show() called")
        return display
    }

    /**
     * Every access goes through lazyAd, so all callers share one OguryInterstitialAd instance.
     */
    val interstitialAd: OguryInterstitialAd
        get() = lazyAd.value
}
