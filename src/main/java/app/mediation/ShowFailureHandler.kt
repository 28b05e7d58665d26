/*
 * Sends an analytics event when a placement falls back after a show failure. On invocation it
 * creates an event for the placement's ad type and id, fills in request, network and auction data,
 * and tags the event as a fallback with the winner source's label before sending it.
 */
package app.mediation

import com.fyber.fairbid.mediation.display.NetworkModel
import kotlin.jvm.internal.Lambda
import tracking.NetworkInfo

class ShowFailureHandler(@JvmField val fillManager: FillManager, @JvmField val context: PlacementShow) :
    Lambda<Unit>(3), (NetworkModel, AuctionData, PlacementShow.WinnerSource) -> Unit {
    override fun invoke(networkModel: NetworkModel, auctionData: AuctionData, showSource: PlacementShow.WinnerSource) {
        val analyticsReporter = fillManager.analyticsReporter
        val placement = context.placementRequest
        val requestEvent = analyticsReporter.withPlacement(
            analyticsReporter.eventFactory.create(31), placement.adType(), placement.getPlacementId()
        )
        requestEvent.requestData = EventDataExtractor.requestData(placement.mediationRequest)
        // Network data comes from the winning network model when there is one, and otherwise only
        // the placement's name is recorded, in a bare NetworkInfo.
        val winnerNetworkModel = context.getWinnerNetworkModel()
        requestEvent.networkData = if (winnerNetworkModel != null) {
            EventDataExtractor.networkData(winnerNetworkModel)
        } else {
            NetworkInfo(placement.placement().name)
        }
        val customParams = requestEvent.customParams
        // Together these three keys mark the event as a fallback caused by a show failure and name
        // the source that supplied the winner.
        customParams.put("fallback", true)
        customParams.put("fallback_name", showSource.label)
        customParams.put("fallback_reason", "show_failure")
        requestEvent.auctionData = EventDataExtractor.auctionData(auctionData)
        analyticsReporter.eventSender.send(requestEvent, false)
    }
}
