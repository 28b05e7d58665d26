package app.mediation

import com.vungle.warren.PlayAdCallback

/**
 * Play-ad callback built for one interstitial ad instance.
 */
class InterstitialPlayAdCallback(interstitialAd: VungleInterstitialAd) : PlayAdCallback {
}
