package app.mediation

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import java.util.concurrent.ExecutionException

/**
 * Forwards callbacks to adProxy only when their placementId matches the proxy's placement. Calls
 * for other placements are ignored.
 */
class PlacementInterstitialListener(adProxy: PlacementDetailsFragment) : InterstitialListener {
    val adProxy: PlacementDetailsFragment

    init {
        this.adProxy = adProxy
    }

    override fun onAvailable(placementId: String) {
        if (adProxy.currentPlacement().placementId.toString() == placementId) {
            try {
                // Availability is reported to the proxy with freshly built impression
                // data. A null result throws NullPointerException.
                adProxy.onAdAvailable(adProxy.impressionData()!!)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
    }

    override fun onUnavailable(placementId: String) {
        if (adProxy.currentPlacement().placementId.toString() == placementId) {
            adProxy.onAdUnavailable()
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        // Intentionally left blank
    }

    override fun onHide(placementId: String) {
        if (adProxy.currentPlacement().placementId.toString() == placementId) {
            adProxy.onAdHidden()
        }
    }

    override fun onClick(placementId: String) {
        // Intentionally left blank
    }

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
        // Intentionally left blank
    }

    /**
     * Matching request starts are passed on to the proxy with no placement argument.
     */
    override fun onRequestStart(placementId: String) {
        if (adProxy.currentPlacement().placementId.toString() == placementId) {
            adProxy.onRequestStarted()
        }
    }
}
