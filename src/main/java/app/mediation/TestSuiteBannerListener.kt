/*
 * Keeps a banner placement's test-suite screen in step with banner events. Each handler that
 * touches the screen acts only when the event's placement id equals the fragment's placement id
 * string, so events for other placements are ignored. An error hides the spinner and placeholder
 * and makes show the only enabled button, so the user can try again. A show does the opposite,
 * enabling destroy and disabling show, and an overlay is revealed for MREC placements. onClick
 * does nothing, and onLoad only logs.
 */
package app.mediation

import android.view.View
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.R

/**
 * EventListeners for Banner events.
 */
class TestSuiteBannerListener(val fragment: BannerPlacementDetailsFragment) : BannerListener {

    /**
     * The show button is re-enabled and destroy disabled, with drawables matching each state.
     */
    override fun onError(placementId: String, error: BannerError) {
        with(fragment) {
            if (placement().idString == placementId) {
                BasePlacementFragment.post(FragmentTask(this, 3))
                progressSpinnerPlacementShow.visibility = View.GONE
                bannerSpacePlaceHolderView.visibility = View.GONE
                destroyPlacementButton.run {
                    isEnabled = false
                    setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
                }
                showPlacementButton.run {
                    isEnabled = true
                    setBackgroundResource(R.drawable.fb_ts_button_background_default)
                }
            }
        }
    }

    override fun onClick(placementId: String) {
    }

    override fun onLoad(placementId: String) {
        Logger.debug("TS - onLoad: $placementId")
    }

    /**
     * A new request reveals the request status view and hides any no-fill message left from an
     * earlier request.
     */
    override fun onRequestStart(placementId: String) {
        with(fragment) {
            if (placement().idString == placementId) {
                placementRequestStatus.root.visibility = View.VISIBLE
                auctionNoFillContainer.visibility = View.GONE
            }
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        Logger.debug("TS - onShow: $placementId")
        with(fragment) {
            if (placement().idString == placementId) {
                BasePlacementFragment.post(ImpressionAction(this, impressionData))
                progressSpinnerPlacementShow.visibility = View.GONE
                bannerSpacePlaceHolderView.visibility = View.VISIBLE
                destroyPlacementButton.run {
                    isEnabled = true
                    setBackgroundResource(R.drawable.fb_ts_button_background_default)
                }
                showPlacementButton.run {
                    isEnabled = false
                    setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
                }
                // The overlay appears only when the fragment's arguments carry IS_MREC as true.
                if (arguments.getBoolean("IS_MREC")) {
                    mrecOverlay.visibility = View.VISIBLE
                }
            }
        }
    }
}
