/*
 * One listener type serves two roles. Built from a map, it only answers getParams. Built from a
 * MarketplaceCachedInterstitialAd, it forwards show callbacks to that ad's AdDisplay. The private
 * constructor stores either value as Any, and each method casts it back, so calling a method meant
 * for the other role throws ClassCastException.
 */
package app.mediation

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger

import app.marketplace.MarketplaceError
import app.marketplace.MarketplaceShowListener

class MarketplaceAdListener private constructor(private val ad: Any) : MaxBannerListener,
    MarketplaceShowListener {

    /**
     * For example, a listener built from a map returns that same map from getParams, but calling
     * onClick on it fails the cast.
     */
    constructor(customParams: Map<*, *>) : this(customParams as Any)
    constructor(cachedInterstitialAd: MarketplaceCachedInterstitialAd) : this(cachedInterstitialAd as Any)

    override fun getParams(): Map<*, *>  {
        return ad as Map<*, *>
    }

    /**
     * A show error goes to the display event stream as a failed display.
     */
    override fun onError(error: MarketplaceError?) {
        val marketplaceCachedInterstitialAd = ad as MarketplaceCachedInterstitialAd

        Logger.debug("MarketplaceCachedInterstitialAd - onError() called")
        marketplaceCachedInterstitialAd.adDisplay.displayEventStream.sendEvent(
            DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, error?.message, null))
        )
    }

    override fun onImpression() {
        val marketplaceCachedInterstitialAd = ad as MarketplaceCachedInterstitialAd

        Logger.debug("MarketplaceCachedInterstitialAd - onImpression() called")
        // An impression is what reports a successful display, not the show call itself.
        marketplaceCachedInterstitialAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onClick() {
        val marketplaceCachedInterstitialAd = ad as MarketplaceCachedInterstitialAd

        Logger.debug("MarketplaceCachedInterstitialAd - onClick() called")
        marketplaceCachedInterstitialAd.adDisplay.clickEventStream.sendEvent(true)
    }

    /**
     * A close completes the display's closeListener future with true instead of sending a stream
     * event.
     */
    override fun onClose() {
        val marketplaceCachedInterstitialAd = ad as MarketplaceCachedInterstitialAd

        Logger.debug("MarketplaceCachedInterstitialAd - onClose() called")
        marketplaceCachedInterstitialAd.adDisplay.closeListener.set(true)
    }
}
