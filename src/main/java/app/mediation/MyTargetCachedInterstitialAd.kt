/*
 * Holds a myTarget interstitial that is created lazily on the first getInterstitial or show and
 * reused afterwards. show calls the SDK on the caller's thread and returns the display, and
 * isAvailable always reports true.
 */
package app.mediation

import android.content.Context
import ads.BaseDisplayableAd
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.my.target.ads.InterstitialAd

class MyTargetCachedInterstitialAd(
  placementId: Int,
  private val context: Context,
  val display: AdDisplay
) : BaseDisplayableAd()
{
  private val interstitialLazy: Lazy<InterstitialAd> = lazy {
    InterstitialAd(placementId, context)
  }
  override fun isAvailable() = true
  override fun show(): AdDisplay {
    Logger.debug("MyTargetCachedInterstitialAd - show() called")

    getInterstitial().show()
    return display
  }
  fun getInterstitial(): InterstitialAd{
    return interstitialLazy.value
  }
}
