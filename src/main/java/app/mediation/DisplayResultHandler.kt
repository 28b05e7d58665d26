/*
 * Handles the display result of one placement in three fixed steps on each invoke. It publishes an
 * AdShowLifecycleEvent on the mediator's event stream. For a non-banner no-fill it sends an
 * analytics event whose request options are marked as not allowed. It then passes the result to
 * the optional callback.
 */
package app.mediation

import app.dispatch.AdTypeMapper
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest

class DisplayResultHandler(
  private val request: MediationRequest,
  private val adType: Constants.AdType,
  private val mediator: FillManager,
  private val placementId: Int,
  private val callback: Function3<DisplayResult, PlacementShow, AdDisplay, Unit>?,
  private val placementShow: PlacementShow
  ) : Function1<DisplayResult, Unit> {
  override fun invoke(displayResult: DisplayResult) {
    // Only refreshed banners skip publishing: a refresh banner is silent, while a refresh
    // interstitial or a first banner request publishes.
    if (!request.isRefresh || adType != Constants.AdType.BANNER) {
      mediator.events.stream.sendEvent(
        AdShowEvents.AdShowLifecycleEvent(
          placementId,
          displayResult,
          adType
        )
      )
    }
    // The failure is compared by identity with NO_FILL, and banners never take this path.
    if (displayResult.fetchFailure === RequestFailure.NO_FILL && adType != Constants.AdType.BANNER) {
      mediator.analyticsReporter.let { sessionManager ->
        val event = sessionManager.eventFactory.create(12)

        val placementEvent = sessionManager.withPlacement(event, adType, placementId)
        // The ad type is converted to its numeric code for the request options.
        val dispatchAdType: Int = AdTypeMapper.toCode(adType)
        // the extra request is marked as not allowed
        val disabledAdRequestOptions =
          AdRequestOptions(null, null, dispatchAdType, placementId, null, null)

        disabledAdRequestOptions.allowed = false

        placementEvent.requestData = disabledAdRequestOptions

        AdEventDispatcher.dispatch(
          sessionManager.eventSender,
          placementEvent,
          placementEvent,
          false
        )
      }
    }
    // Without a callback, handling ends after the event and analytics steps.
    if (callback !== null) {
      callback(
        displayResult,
        placementShow,
        AdDisplay.newBuilder().build()
      )
    }
  }
}
