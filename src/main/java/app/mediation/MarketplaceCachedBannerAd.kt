/*
 * Loads a marketplace banner for one spot id and shows it later through a banner loader. load
 * builds a BannerRequest from the bridge settings with a callback tied to the fetch future. It
 * moves any preloaded ad stored under the bridge's current key into that request and registers a
 * ConfigListener with IAConfigManager. show always runs on the executor and does nothing until
 * bannerLoader has been set. isAvailable always reports true.
 */
package app.mediation

import app.bridge.BannerRequest
import app.bridge.ConfigListener
import app.bridge.MarketplaceBridgeImpl
import ads.BaseDisplayableAd
import app.marketplace.BannerLoader
import app.marketplace.MarketplaceBridge
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.inneractive.sdk.config.IAConfigManager
import com.fyber.inneractive.sdk.util.IAlog
import org.json.JSONObject
import java.util.concurrent.ExecutorService

class MarketplaceCachedBannerAd(
  val activityProvider: ActivityProvider,
  private val executor: ExecutorService,
  private val spotId: String,
  private val marketplaceBridge: MarketplaceBridge,
  val display: AdDisplay
) : BaseDisplayableAd() {

  var bannerLoader: BannerLoader? = null

  override fun isAvailable() = true

  override fun show(): AdDisplay {
    Logger.debug("MarketplaceCachedBannerAd - show() called")
    executor.execute(ShowTask())

    return display
  }

  override fun load(
    fetchResultFuture: SettableFuture<DisplayableFetchResult>,
    clientRequest: JSONObject,
    mediationHints: Map<String, String>
  ) {
    Logger.debug("MarketplaceCachedBannerAd - load() called")
    val callback = androidx.appcompat.widget.k(this, fetchResultFuture)
    // This cast throws ClassCastException when the bridge is some other MarketplaceBridge
    // implementation.
    val bridge = marketplaceBridge as MarketplaceBridgeImpl
    IAlog.a("Request Banner with spotId = %s", spotId)
    val bannerRequest = BannerRequest(
      spotId, clientRequest, mediationHints, bridge.settings, callback, bridge.preloadedAds
    )
    // a preloaded ad stored under the current key is taken over by the request
    val preloadedAds = bridge.preloadedAds
    val preloadedAd = preloadedAds.ads[preloadedAds.currentKey]
    // The entry is removed whether or not it was found, so a preloaded ad serves at most one
    // request.
    preloadedAds.ads.remove(preloadedAds.currentKey)
    if (preloadedAd != null) {
      bannerRequest.preloadedAd = preloadedAd
    }
    // The listener receives both the request and the callback.
    IAConfigManager.addListener(
      ConfigListener(
        bannerRequest,
        callback
      )
    )
    IAConfigManager.a()
  }

  private inner class ShowTask : Runnable {
    override fun run() {
      // While bannerLoader is still null, run does nothing and no error is logged.
      bannerLoader?.show(spotId)
    }
  }
}
