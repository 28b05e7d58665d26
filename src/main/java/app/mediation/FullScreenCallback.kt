/*
 * Adapts the Google Mobile Ads full-screen content callback for an interstitial to the app's
 * listener, so each of the five SDK events calls one matching listener method.
 */
package app.mediation

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The constructor accepts an AdMobInterstitialListener but stores it as
 * AdMobFullscreenListener<InterstitialAd>, so only that interface's methods are called.
 */
class FullScreenCallback(listener: AdMobInterstitialListener) : FullScreenContentCallback() {
    @JvmField
    val listener: AdMobFullscreenListener<InterstitialAd> = listener

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        listener.onShowError(adError)
    }

    override fun onAdClicked() {
        listener.onClick()
    }

    /**
     * Dismissal of the ad is reported as onClose.
     */
    override fun onAdDismissedFullScreenContent() {
        listener.onClose()
    }

    override fun onAdImpression() {
        listener.onImpression()
    }

    override fun onAdShowedFullScreenContent() {
        listener.onShow()
    }
}
