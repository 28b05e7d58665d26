/*
 * Reacts to the outcome of a display request future. A received request is passed to
 * DisplayManager.handleDisplayRequest with the timeout and the result callback. On failure, the
 * error goes to onFailure, then to a REQUEST_ERROR lifecycle event on the display manager's event
 * stream, and then to an analytics event. The failure path reports the ad type as BANNER and puts
 * only the placement id and ad type code into its RequestData.
 */
package app.mediation

import app.dispatch.AdTypeMapper
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger

class DisplayRequestCallback(
    future: SettableFuture<DisplayRequest>,
    private val onFailure: (Throwable) -> Unit,
    private val displayManager: DisplayManager,
    private val placementId: Int,
    private val timeout: Long,
    private val onResult: (DisplayResult, PlacementShow, AdDisplay) -> Unit
) : com.fyber.fairbid.common.concurrency.a_2.a_3<DisplayRequest>(future) {

    /**
     * A null request together with a null error does nothing, so neither callback fires.
     */
    override fun a(displayRequest: DisplayRequest?, error: Exception?) {
        if (error != null) {
            Logger.error("DisplayManager - Mediation Failed", error)
            onFailure.invoke(error)

            // A null message becomes Unknown. The failure type is RequestFailure.UNKNOWN whatever
            // the exception was.
            val message = error.message ?: "Unknown"
            val displayResult = DisplayResult(
                DisplayResult.Error(
                    DisplayResult.ErrorType.REQUEST_ERROR,
                    message,
                    RequestFailure.UNKNOWN
                )
            )
            val adType = Constants.AdType.BANNER
            displayManager.events.stream.sendEvent(
                AdShowEvents.AdShowLifecycleEvent(
                    placementId,
                    displayResult,
                    adType
                )
            )
            val analyticsReporter = displayManager.analyticsReporter
            val event = analyticsReporter.withPlacement(
                analyticsReporter.eventFactory.create(29),
                adType,
                placementId
            )
            event.requestData = RequestData(null, null, AdTypeMapper.toCode(adType), placementId, null, null)
            analyticsReporter.eventSender.send(event, false)
        } else if (displayRequest != null) {
            displayManager.handleDisplayRequest(displayRequest, timeout, null, onResult)
        }
    }
}
