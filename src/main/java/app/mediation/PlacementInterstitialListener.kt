package app.mediation

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import java.util.concurrent.ExecutionException

/**
 * Forwards callbacks to adProxy only when their placementId matches the proxy's placement. Calls
 * for other placements are ignored.
 */
class PlacementInterstitialListener(adProxy: InterstitialAdProxy) : InterstitialListener {
    val adProxy: InterstitialAdProxy

    init {
        this.adProxy = adProxy
    }

    override fun onAvailable(placementId: String) {
        if (adProxy.getPlacementData().placementId == placementId) {
            try {
                // Availability is reported to the proxy as onShown with freshly built impression
                // data. A null result throws NullPointerException.
                adProxy.onShown(adProxy.buildImpressionData()!!)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
    }

    override fun onUnavailable(placementId: String) {
        if (adProxy.getPlacementData().placementId == placementId) {
            adProxy.onUnavailable()
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        // Intentionally left blank
    }

    override fun onHide(placementId: String) {
        if (adProxy.getPlacementData().placementId == placementId) {
            adProxy.onClosed()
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
        if (adProxy.getPlacementData().placementId == placementId) {
            adProxy.onRequestStarted()
        }
    }
}
