/*
 * Shows a Vungle interstitial for one placement, optionally narrowed to a sub-placement. Both the
 * availability check and playback pick their Vungle call by whether subPlacementId is null. show()
 * checks availability itself. When no ad can play, it sends NOT_READY on the display's event
 * stream instead of playing. Either way it returns the same AdDisplay, whose events report the
 * outcome.
 */
package app.mediation

import ads.BaseDisplayableAd
import com.fyber.fairbid.adtransparency.interceptors.vungle.VungleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.AdConfig
import com.vungle.warren.Vungle

class VungleCachedInterstitialAd(
    private val instanceId: String,
    private val adConfig: AdConfig,
    metadataProvider: VungleInterceptor,
    val adDisplay: AdDisplay
) : BaseDisplayableAd() {

    var subPlacementId: String? = null

    override fun isAvailable(): Boolean {
        return if (subPlacementId == null) Vungle.canPlayAd(instanceId) else Vungle.canPlayAd(instanceId, subPlacementId)
    }

    override fun show(): AdDisplay {
        Logger.debug("VungleCachedInterstitialAd - show() called")

        if (!isAvailable()) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            val interstitialCallback = InterstitialPlayAdCallback(this)
            if (subPlacementId == null) {
                Vungle.playAd(instanceId, adConfig, interstitialCallback)
            } else {
                Vungle.playAd(instanceId, subPlacementId, adConfig, interstitialCallback)
            }
        }

        return adDisplay
    }
}
