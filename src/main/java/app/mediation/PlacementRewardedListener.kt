package app.mediation

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.rewarded.RewardedListener
import java.util.concurrent.ExecutionException

/**
 * Forwards rewarded callbacks to the fragment only when they match the placement it currently
 * shows. Events for any other placement id are dropped.
 */
class PlacementRewardedListener(val cachedAd: PlacementDetailsFragment) : RewardedListener {
    override fun onAvailable(placementId: String) {
        if (cachedAd.currentPlacement().placementId.toString() == placementId) {
            try {
                // If this throws InterruptedException or ExecutionException, the stack trace is
                // printed and onAdAvailable is not reached.
                cachedAd.onAdAvailable(cachedAd.impressionData()!!)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
    }

    override fun onUnavailable(placementId: String) {
        if (cachedAd.currentPlacement().placementId.toString() == placementId) {
            cachedAd.onAdUnavailable()
        }
    }

    /**
     * Show, failure, click and completion events are not passed to the fragment.
     */
    override fun onShow(placementId: String, impressionData: ImpressionData) {
    }

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
    }

    override fun onClick(placementId: String) {
    }

    override fun onHide(placementId: String) {
        if (cachedAd.currentPlacement().placementId.toString() == placementId) {
            cachedAd.onAdHidden()
        }
    }

    override fun onCompletion(placementId: String, completed: Boolean) {
    }

    override fun onRequestStart(placementId: String) {
        if (cachedAd.currentPlacement().placementId.toString() == placementId) {
            cachedAd.onRequestStarted()
        }
    }
}
