package app.mediation

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.vungle.warren.PlayAdCallback

/**
 * Play-ad callback of one ad's display: a full-screen ad's start, end and errors, and every ad's clicks.
 */
open class InterstitialPlayAdCallback(protected val display: AdDisplay, private val fullScreen: Boolean = true) : PlayAdCallback {
    constructor(interstitialAd: VungleInterstitialAd) : this(interstitialAd.adDisplay)
    protected val events = AdDisplayEvents()
    override fun onAdStart(placementId: String?) { if (fullScreen) events.onShown(display) }
    override fun onAdClick(placementId: String?) { events.onClick(display) }
    override fun onAdEnd(placementId: String?) { if (fullScreen) events.onClosed(display) }
    override fun onError(placementId: String?, error: Exception?) = events.onShowError(display, error?.message)
}
