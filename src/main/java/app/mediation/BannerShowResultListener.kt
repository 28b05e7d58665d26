/*
 * Relays the display outcome of one banner placement to the owner's banner listeners. Results for
 * cancelled requests are dropped. A success that carries an available view fires onLoad on both
 * the main and the pending listener. A success without a view becomes an UNKNOWN BannerError for
 * the auto-request controller and both listeners, unless the banner was destroyed. A failed result
 * goes to the owner's reportError. Listeners are read through get(), so a cleared reference is
 * skipped.
 */
package app.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest

internal class BannerShowResultListener(
  private val request: MediationRequest,
  private val owner: BannerEventListener,
  private val bannerId: Int,
  private val placementShow: PlacementShow,
  private val adShowLifecycleEvent: AdShowEvents.AdShowLifecycleEvent
) : EventStream.EventListener<DisplayResult>
{
  override fun onEvent(result: DisplayResult) {
    // After cancellation no listener, controller or error report is touched.
    if (request.isCancelled) {
      return
    }
    if (result.isSuccess) {
      // A success whose wrapper is null, or whose view is unavailable, falls through to the
      // no-view branch instead of firing onLoad.
      val successful =
        result.isSuccess && result.bannerWrapper != null && result.bannerWrapper.isViewAvailable
      val pendingListener = owner.fallbackListenerHolder
      val listener = owner.listenerHolder
      if (successful) {
        listener.bannerListener.get()?.onLoad(bannerId.toString())
        pendingListener.pendingBannerListener.get()?.onLoad(bannerId.toString())
        return
      }
      // When the banner was destroyed, the branch returns without any error or controller call.
      if (!result.wasBannerDestroyed) {
        val network = placementShow.getWinnerNetworkModel()
        val networkName = network?.name ?: "[unknown]"
        val error =
          "Something unexpected happened - received  AdShowLifecycleEvent: $adShowLifecycleEvent but there's no Banner View from $networkName to be attached on screen"

        val bannerError = BannerError(error, RequestFailure.UNKNOWN)
        // The controller hears of the failure before either listener gets onError.
        owner.autoRequestController.onFailure(bannerId, Constants.AdType.BANNER)
        listener.bannerListener.get()?.onError(bannerId.toString(), bannerError)
        pendingListener.pendingBannerListener.get()?.onError(bannerId.toString(), bannerError)
      }
      return
    }
    // Only failed results reach this line; they are reported by the owner rather than by these
    // listeners.
    owner.reportError(bannerId, result)
  }
}
