/*
 * Forwards rewarded ad callbacks to a PlacementDetailsFragment, acting only on events whose
 * placement id matches the fragment's current placement. Availability, unavailability, hide and
 * request start update the fragment. Show, show failure, click and completion are ignored.
 */
package app.mediation

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.rewarded.RewardedListener
import java.util.concurrent.ExecutionException

class PlacementRewardedListener(val detailsFragment: PlacementDetailsFragment) : RewardedListener {
    override fun onAvailable(placementId: String) {
        // The current placement's id is compared through toString, so a numeric id 1234 matches
        // the string "1234".
        if (detailsFragment.currentPlacement().placementId.toString() == placementId) {
            try {
                // impressionData() must not return null here, or !! throws NullPointerException.
                // InterruptedException and ExecutionException are only printed, and the fragment
                // then gets no availability update.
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
    }

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
    }

    override fun onClick(placementId: String) {
    }

    override fun onHide(placementId: String) {
        if (detailsFragment.currentPlacement().placementId.toString() == placementId) {
            detailsFragment.onAdHidden()
        }
    }

    override fun onCompletion(placementId: String, completed: Boolean) {
    }

    override fun onRequestStart(placementId: String) {
        if (detailsFragment.currentPlacement().placementId.toString() == placementId) {
            detailsFragment.onRequestStarted()
        }
    }
}
