package app.marketplace

import android.app.Activity
import android.view.View

/** Fyber Marketplace's error of a load or show. */
class MarketplaceError(val message: String)

/** Told how a marketplace ad's show goes. */
interface MarketplaceShowListener {
    fun onError(error: MarketplaceError?)
    fun onImpression()
    fun onClick()
    fun onClose()
}

/** A loaded marketplace full-screen ad (interstitial, or rewarded, which rewards at close): shown, clicked, closed. */
open class MarketplaceInterstitial(val spotId: String, val markup: String, val rewarded: Boolean = false) {
    @Volatile private var shown = false
    fun isAvailable() = !shown

    fun show(activity: Activity, listener: MarketplaceShowListener) {
        if (shown) { listener.onError(MarketplaceError("Ad already shown")); return }
        shown = true
        listener.onImpression()
        listener.onClick()
        listener.onClose()
    }
}

typealias MarketplaceRewardedAd = MarketplaceInterstitial

/** Told how a marketplace interstitial's load goes. */
interface InterstitialListener {
    fun onLoadSuccess(interstitial: MarketplaceInterstitial)
    fun onLoadFailed(error: MarketplaceError?, errorMessage: String?)
}

/** A loaded marketplace banner: shows its view in the spot, telling its listener. */
class BannerLoader(val spotId: String, val view: View) {
    @Volatile var listener: ((BannerLoader) -> Unit)? = null
    fun show(spot: String) { listener?.invoke(this) }
}

/** The app's bridge to Fyber Marketplace. */
interface MarketplaceBridge
