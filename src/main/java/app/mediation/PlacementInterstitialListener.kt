package app.mediation

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import java.util.concurrent.ExecutionException

/**
 * Forwards callbacks to detailsFragment only when their placementId matches the fragment's placement. Calls
 * for other placements are ignored.
 */
class PlacementInterstitialListener(detailsFragment: PlacementDetailsFragment) : InterstitialListener {
    val detailsFragment: PlacementDetailsFragment

    init {
        this.detailsFragment = detailsFragment
    }

    override fun onAvailable(placementId: String) {
        if (detailsFragment.currentPlacement().placementId.toString() == placementId) {
            try {
                // Availability is reported to the fragment with freshly built impression
                // data. A null result throws NullPointerException.
                detailsFragment.onAdAvailable(detailsFragment.impressionData()!!)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
    }

    override fun onUnavailable(placementId: String) {
        if (detailsFragment.currentPlacement().placementId.toString() == placementId) {
            detailsFragment.onAdUnavailable()
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        // Intentionally left blank
    }

    override fun onHide(placementId: String) {
        if (detailsFragment.currentPlacement().placementId.toString() == placementId) {
            detailsFragment.onAdHidden()
        }
    }

    override fun onClick(placementId: String) {
        // Intentionally left blank
    }

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
        // Intentionally left blank
    }

    /**
     * Matching request starts are passed on to the fragment with no placement argument.
     */
    override fun onRequestStart(placementId: String) {
        if (detailsFragment.currentPlacement().placementId.toString() == placementId) {
            detailsFragment.onRequestStarted()
        }
    }
}
