package ads

import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.MediationManager

/** Shows a requested full-screen placement; its ad type's controller tells the publisher's listener the show, the reward and the close. */
class FullscreenAdLauncher {
    fun show(adType: Constants.AdType, placementId: Int, options: ShowOptions?) {
        MediationManager.instance.show(placementId) { _, _, _ -> }
    }
}

typealias PlacementFragment = app.testsuite.FullScreenPlacementDetailsFragment
typealias AdPreview = app.mediation.BannerPlacementDetailsFragment
