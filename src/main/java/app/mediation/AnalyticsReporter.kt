package app.mediation

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest

/** One analytics event of the SDK: its id, the placement and request it concerns, and custom parameters. */
class AnalyticsEvent(val id: Int) {
    var adType: Constants.AdType? = null
    var placementId = 0
    var requestData: RequestData? = null
    var sourceData: Any? = null
    var networkData: Any? = null
    var auctionData: Any? = null
    var details: String? = null
    var time = System.currentTimeMillis()
    val customParams = HashMap<String, Any?>()
    override fun toString() = "Event $id ($adType $placementId) $customParams"
}

/** The request an event concerns. */
class RequestData(
    val mediationSessionId: String?, val requestId: Int?, val adType: Int, val placementId: Int,
    val isAutoRequest: Boolean?, val isRefresh: Boolean?,
) {
    var allowed = true
}

typealias AdRequestOptions = RequestData

/** Where the SDK's events go. */
fun interface EventSink {
    fun send(event: AnalyticsEvent, immediately: Boolean)
}

/** Builds the SDK's analytics events and hands them to the event sender. */
open class AnalyticsReporter(val eventSender: EventSink, val clock: Utils.a_2 = Utils.a_2()) {
    val eventFactory = EventFactory()

    class EventFactory {
        fun create(id: Int) = AnalyticsEvent(id)
    }

    fun withPlacement(event: AnalyticsEvent, adType: Constants.AdType, placementId: Int) =
        event.apply { this.adType = adType; this.placementId = placementId }

    /** Event 17: a fallback was picked for a request. */
    fun reportFallback(model: NetworkModel, adUnit: AdUnit, request: MediationRequest, reason: PlacementFallback.Reason) {
        val event = withPlacement(eventFactory.create(17), request.adType, request.placementId)
        event.requestData = requestDataOf(request)
        event.networkData = model.name
        event.customParams["ad_unit_id"] = adUnit.id
        event.customParams["fallback_reason"] = reason.name
        eventSender.send(event, false)
    }

    /** Event 19: a non-traditional fetch had not completed when the waterfall was audited. */
    fun reportFetchTimeout(request: MediationRequest, model: NetworkModel, latency: Long, rewarded: Boolean) {
        val event = withPlacement(eventFactory.create(19), request.adType, request.placementId)
        event.requestData = requestDataOf(request)
        event.networkData = model.name
        event.customParams["latency"] = latency
        event.customParams["rewarded"] = rewarded
        eventSender.send(event, false)
    }

    fun trackRefreshRequest(request: MediationRequest, interval: Int) = trackRefresh(26, request, interval)

    fun trackRefreshSkipped(request: MediationRequest, interval: Int) = trackRefresh(27, request, interval)

    private fun trackRefresh(id: Int, request: MediationRequest, interval: Int) {
        val event = withPlacement(eventFactory.create(id), request.adType, request.placementId)
        event.requestData = requestDataOf(request)
        event.customParams["refresh_interval"] = interval
        eventSender.send(event, false)
    }

    companion object {
        /** Adds the winner shown (network, instance, price) to an event. */
        @JvmStatic
        fun addShowDetails(event: AnalyticsEvent, show: PlacementShow) {
            event.requestData = requestDataOf(show.placementRequest.mediationRequest)
            show.winner?.let { event.networkData = it.networkModel.name; event.customParams["instance_id"] = it.networkModel.instanceId; event.customParams["price"] = it.pricingValue }
            event.customParams["winner_source"] = show.winnerType.label
        }

        @JvmStatic
        fun describe(showTime: ShowTime?) = when (showTime) {
            is ShowTime.Timestamp -> "shown at ${showTime.millis}, price ${showTime.pricingValue()}"
            else -> "not shown"
        }

        @JvmStatic
        fun requestDataOf(request: MediationRequest) = RequestData(
            request.mediationSessionId, request.requestId, request.adType.ordinal, request.placementId,
            request.isAutoRequest, request.isRefresh,
        )
    }
}

typealias AdSessionManager = AnalyticsReporter
