/*
 * Wraps a HyprMX interstitial placement as a displayable ad. loadPlacement looks up the placement
 * by name, attaches the shared listener and starts the load. show hands showPlacement to the
 * executor and returns the AdDisplay at once, so the outcome arrives only through the display's
 * event stream. Showing moves the ad from the registry's cachedAds map to its showingAds map under
 * the placement name.
 */
package app.mediation

import ads.BaseDisplayableAd
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.hyprmx.android.sdk.placement.Placement
import java.util.concurrent.ExecutorService

class HyprMxCachedInterstitialAd(
    @JvmField val provider: HyprMxInitConfig,
    @JvmField val fetchResult: SettableFuture<DisplayableFetchResult>,
    @JvmField val placementName: String,
    @JvmField val executor: ExecutorService,
    @JvmField val display: AdDisplay
) : BaseDisplayableAd() {

    @JvmField
    val cache = HyprMxAdRegistry

    /**
     * Only loadPlacement assigns this, so calling isAvailable or showPlacement before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hyprmxPlacement: Placement

    override fun isAvailable(): Boolean = hyprmxPlacement.isAdAvailable

    override fun show(): AdDisplay {
        // Returns before anything is shown; a not-ready result is sent later as NOT_READY on the
        // display's event stream.
        executor.execute { showPlacement(this) }
        return display
    }

    companion object {
        @JvmStatic
        fun loadPlacement(ad: HyprMxCachedInterstitialAd) {
            val placement = ad.provider.hyprMX.getPlacement(ad.placementName).also {
                it.setPlacementListener(PlacementListenerHolder.INSTANCE)
                it.loadAd()
            }
            ad.hyprmxPlacement = placement
        }

        @JvmStatic
        fun showPlacement(ad: HyprMxCachedInterstitialAd) {
            // Availability is checked again when the task runs on the executor, not when show was
            // called.
            if (ad.hyprmxPlacement.isAdAvailable) {
                val cache = ad.cache
                val map = cache.cachedAds
                val placementName = ad.placementName
                // The registry entry moves before showAd is called, so by the time the show starts
                // the ad is already in showingAds and no longer in cachedAds.
                map.remove(placementName)
                cache.showingAds.put(placementName, ad)
                ad.hyprmxPlacement.showAd()
            } else {
                Logger.error("HyprMXCachedInterstitialAd - HyprMX ad is not ready.")
                ad.display.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        }
    }
}
