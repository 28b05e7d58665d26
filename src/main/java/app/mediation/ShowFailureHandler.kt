package app.mediation

import com.fyber.fairbid.mediation.display.NetworkModel
import kotlin.jvm.internal.Lambda
import tracking.NetworkInfo

class ShowFailureHandler(@JvmField val fillManager: FillManager, @JvmField val context: PlacementShow) :
    Lambda<Unit>(3), (NetworkModel, AuctionData, PlacementShow.WinnerSource) -> Unit {
    override fun invoke(networkModel: NetworkModel, auctionData: AuctionData, showSource: PlacementShow.WinnerSource) {
        val analyticsReporter = fillManager.analyticsReporter
        val placement = context.placementRequest
        // Records a fallback caused by a show failure. It carries the placement's request, network
        // and auction data, and the label of the source that was used instead.
        val requestEvent = analyticsReporter.applyPlacement(
            analyticsReporter.eventFactory.create(31), placement.getAdType(), placement.getPlacementId()
        )
        requestEvent.requestData = EventDataExtractor.requestData(placement.getMediationRequest())
        val winnerNetworkModel = context.getWinnerNetworkModel()
        // Without a winner model, only the placement's network name is reported.
        requestEvent.networkData = if (winnerNetworkModel != null) {
            EventDataExtractor.networkData(winnerNetworkModel)
        } else {
            NetworkInfo(placement.getNetworkName())
        }
        val customParams = requestEvent.customParams
        customParams.put("fallback", true)
        customParams.put("fallback_name", showSource.label)
        customParams.put("fallback_reason", "show_failure")
        requestEvent.auctionData = EventDataExtractor.auctionData(auctionData)
        LevelStore.submit(analyticsReporter.eventSender, requestEvent, requestEvent, false)
    }
}
