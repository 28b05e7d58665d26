/*
 * Keeps a loaded Ad Manager interstitial and passes its full-screen callbacks to the cached ad's
 * display. The ad is available only while interstitialAd is set. GAMInterstitialCallback hands
 * each SDK show callback to the matching GoogleCachedAd handler.
 */
package app.mediation

import android.app.Activity
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

/** An Ad Manager interstitial, shown by TaskRunner's kind 3. */
class GAMCachedInterstitialAd(activityProvider: ActivityProvider, adDisplay: AdDisplay) : GoogleCachedAd(activityProvider, adDisplay, 0) {
    var interstitialAd: AdManagerInterstitialAd? = null
    override val loaded get() = interstitialAd
    fun onLoaded(ad: AdManagerInterstitialAd) { interstitialAd = ad }
    /**
     * Clearing the ad makes isAvailable false, so a later show sends NOT_READY and runs no task.
     */
    fun onLoadError(error: LoadAdError) { interstitialAd = null }
    /**
     * Runs on the UI thread from show, and only after both the loaded ad and the foreground
     * activity were found non-null.
     */
    override fun showTask(activity: Activity): Runnable = TaskRunner(3, this, activity)
}

typealias AdManagerInterstitialWrapper = GAMCachedInterstitialAd

/** An Ad Manager interstitial's show callbacks into its cached ad. */
class GAMInterstitialCallback(private val ad: GAMCachedInterstitialAd) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(error: AdError) = ad.onShowError(error)
    override fun onAdClicked() = ad.onClick()
    override fun onAdDismissedFullScreenContent() = ad.onClose()
    override fun onAdImpression() = ad.onImpression()
    override fun onAdShowedFullScreenContent() = ad.onShow()
}

