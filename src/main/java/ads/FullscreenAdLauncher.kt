package ads

import app.mediation.NetworkImpressionData
import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.MediationManager

/** Shows a requested full-screen placement; the publisher's listener hears the show, the reward and the close. */
class FullscreenAdLauncher {
    fun show(adType: Constants.AdType, placementId: Int, options: ShowOptions?) {
        val manager = MediationManager.instance
        val id = placementId.toString()
        manager.show(placementId) { result, _, display ->
            val listener = manager.fullscreenListener(adType)
            val winner = manager.results[placementId]?.get()?.winner()
            val data = winner?.let { NetworkImpressionData(it, it.cpm, 1) }
            manager.listenerExecutor.execute {
                if (result.isSuccess && data != null) listener?.onShow(id, data) else if (data != null) listener?.onShowFailure(id, data)
            }
            display.rewardListener.addListener({ rewarded, _ -> listener?.onCompletion(id, rewarded == true) }, manager.listenerExecutor)
            display.closeListener.addListener({ _, _ -> listener?.onHide(id) }, manager.listenerExecutor)
        }
    }
}

typealias PlacementFragment = app.testsuite.FullScreenPlacementDetailsFragment
typealias AdPreview = app.mediation.ContentFragment
