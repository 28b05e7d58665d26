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
    @JvmField var auctionData: Any? = null
    var showData: Any? = null
    var frameworkInfo: FrameworkInfo? = null
    /** Whether the event waited in the queuing sender's queue. */
    var queued = false
    var details: String? = null
    var time = System.currentTimeMillis()
    val customParams = HashMap<String, Any?>()
    /** The event's type, and what it says of its network, as the transport sees them. */
    val eventType get() = EventType(id)
    private var ownMetadata: EventMetadata? = null
    var metadata: EventMetadata
        get() = ownMetadata ?: EventMetadata(networkData?.toString())
        set(value) { ownMetadata = value }
    val type get() = eventType
    val data get() = customParams
    class EventType(val id: Int)
    open class EventMetadata(val networkName: String?, val values: Map<String, Any?> = emptyMap()) {
        open fun toJson(): Any? = (values + ("network" to networkName)).toJson()
    }
    override fun toString() = "Event $id ($adType $placementId) $customParams"
}

/** The request an event concerns. */
class RequestData(
    val mediationSessionId: String?, val requestId: Int?, val adType: Int, val placementId: Int,
    var isAutoRequest: Boolean?, val isRefresh: Boolean?,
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
    @JvmField val eventFactory = EventFactory()
    val contextProvider get() = com.fyber.fairbid.internal.FairBidComponents.instance
    val eventReporter = EventReporter(this)

    class EventFactory {
        fun create(id: Int) = AnalyticsEvent(id)
    }

    fun withPlacement(event: AnalyticsEvent, adType: Constants.AdType, placementId: Int) =
        event.apply { this.adType = adType; this.placementId = placementId }

    /** An event of a request (and of one of its networks). */
    private fun requestEvent(id: Int, request: MediationRequest, model: NetworkModel?) =
        withPlacement(eventFactory.create(id), request.adType, request.placementId).apply {
            requestData = requestDataOf(request)
            model?.let { networkData = it.name }
        }

    /** An event of a show, with the winner shown. */
    fun showEvent(id: Int, show: PlacementShow) =
        withPlacement(eventFactory.create(id), show.placementRequest.adType(), show.placementRequest.getPlacementId()).also { addShowDetails(it, show) }

    /** Event 17: a fallback was picked for a request. */
    fun reportFallback(model: NetworkModel, adUnit: AdUnit, request: MediationRequest, reason: PlacementFallback.Reason) {
        val event = requestEvent(17, request, model)
        event.customParams["ad_unit_id"] = adUnit.id
        event.customParams["fallback_reason"] = reason.name
        eventSender.send(event, false)
    }

    /** Event 19: a non-traditional fetch had not completed when the waterfall was audited. */
    fun reportFetchTimeout(request: MediationRequest, model: NetworkModel, latency: Long, rewarded: Boolean) {
        val event = requestEvent(19, request, model)
        event.customParams["latency"] = latency
        event.customParams["rewarded"] = rewarded
        eventSender.send(event, false)
    }

    /** Event 94 without metadata: why the show's ad metadata could not be reported. */
    fun reportMissingMetadata(show: PlacementShow, reason: String) {
        val event = showEvent(94, show)
        event.customParams["missing_metadata_reason"] = reason
        eventSender.send(event, false)
    }

    /** Event 20: an instance's fetch filled, after its latency; the fill's age when reported. */
    fun reportFetchSuccess(request: MediationRequest, model: NetworkModel, latency: Long, rewarded: Boolean, resultAge: Long) =
        reportFetch(20, request, model, latency, rewarded, resultAge, null)

    /** Event 21: an instance's fetch failed (no message for a no-fill). */
    fun reportFetchFailure(request: MediationRequest, model: NetworkModel, latency: Long, rewarded: Boolean, resultAge: Long, message: String?) =
        reportFetch(21, request, model, latency, rewarded, resultAge, message)

    private fun reportFetch(id: Int, request: MediationRequest, model: NetworkModel, latency: Long, rewarded: Boolean, age: Long, message: String?) {
        val event = requestEvent(id, request, model)
        event.customParams.putAll(mapOf("latency" to latency, "rewarded" to rewarded, "result_age" to age, "error_message" to message))
        eventSender.send(event, false)
    }

    /** Event 22: an instance was not fetched, its network's adapter having failed to start. */
    fun reportAdapterNotStarted(request: MediationRequest, model: NetworkModel, reason: AdapterStartFailureReason) {
        val event = requestEvent(22, request, model)
        event.customParams["error_message"] = reason.errorMessage
        eventSender.send(event, false)
    }

    fun trackRefreshRequest(request: MediationRequest, interval: Int) = trackRefresh(26, request, interval)

    fun trackRefreshSkipped(request: MediationRequest, interval: Int) = trackRefresh(27, request, interval)

    private fun trackRefresh(id: Int, request: MediationRequest, interval: Int) {
        val event = requestEvent(id, request, null)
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

        /** The shown network and its adapter's version. */
        @JvmStatic
        fun networkModelData(model: NetworkModel?, adapterVersion: String) =
            mapOf("network" to model?.name, "instance_id" to model?.instanceId, "adapter_version" to adapterVersion)

        @JvmStatic
        fun describe(showTime: ShowTime?) = when (showTime) {
            is ShowTime.Timestamp -> "shown at ${showTime.millis}, price ${showTime.pricingValue()}"
            else -> "not shown"
        }

        @JvmStatic
        fun requestDataOf(request: MediationRequest) = RequestData(
            request.mediationSessionId, request.requestId, app.dispatch.AdTypeMapper.toCode(request.adType), request.placementId,
            request.isAutoRequest, request.isRefresh,
        )
    }
}

typealias AdSessionManager = AnalyticsReporter

/** Reports the SDK's own failures. */
class EventReporter(private val reporter: AnalyticsReporter) {
    /** Event 2001: the start event (2000) failed, with the server's status and message. */
    fun reportEventSdkStartedFail(statusCode: Int, message: String?) {
        val event = reporter.eventFactory.create(2001)
        event.customParams["status_code"] = statusCode
        event.customParams["error_message"] = message
        reporter.eventSender.send(event, true)
    }
}

/** The key events are sent under, with the retry tasks sending them. */
class EventKey(val name: String?) {
    val tasks: MutableSet<Any> = HashSet()
}

/** The SDK's message log and stream reading. */
object SdkLogger {
    fun debug(message: String) = com.fyber.fairbid.internal.Logger.debug(message)
    fun error(message: String) = com.fyber.fairbid.internal.Logger.error(message)
    @JvmStatic fun processName(context: android.content.Context): String? =
        (context.getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager).runningAppProcesses
            ?.firstOrNull { it.pid == android.os.Process.myPid() }?.processName ?: context.packageName
    @JvmStatic fun readStream(stream: java.io.InputStream?) = stream?.bufferedReader()?.use { it.readText() } ?: ""
}

/** Handles the server's answer to an event: parses it, then tells success or error. */
abstract class ResponseHandler {
    abstract fun process(statusCode: Int, errorMessage: String?, inputStream: java.io.InputStream): Any?
    abstract fun onStartEventSuccess(statusCode: Int, parsedJson: Any?): Boolean
    abstract fun onStartEventError(statusCode: Int, errorMessage: String?, parsedJson: Any?)

    /** Parses the answer and tells success (2xx) or error. */
    fun handle(statusCode: Int, errorMessage: String?, inputStream: java.io.InputStream) {
        val parsed = process(statusCode, errorMessage, inputStream)
        if (statusCode in 200..299) onStartEventSuccess(statusCode, parsed) else onStartEventError(statusCode, errorMessage, parsed)
    }
}

/** The SDK's session data: when it was first started. */
class SessionDataHolder {
    @JvmField @Volatile var initTimestamp = -1L
    fun setInitTimestamp(timestamp: Long) { initTimestamp = timestamp }
    fun getTimestamp() = initTimestamp
    /** Whether the Soomla SDK is in the app. */
    fun isSoomlaIntegrated() = com.fyber.fairbid.internal.Utils.classExists("com.soomla.traceback.SoomlaTraceback")
}

/** Reports each finished request (event 43 with a fill, 44 without), with the time since its placement's last close. */
class RequestEventTracker(val reporter: AnalyticsReporter, val requestRegistry: RequestRegistry)

/** The install's metrics, kept in the SDK's preferences. */
class InstallMetricsManager(val storage: Storage) : EventMetadataProvider {
    /** Events carry the install's metrics as their metadata. */
    override fun getMetadata() = AnalyticsEvent.EventMetadata(null, currentMetrics())
    class Storage(val sharedPreferences: android.content.SharedPreferences)

    /** The stored first-start times, sent with the first ad load. */
    fun currentMetrics(): Map<String, Any?> = storage.sharedPreferences.all.filterKeys { it.startsWith("first_") }
}

internal typealias PendingBannerShowListener = BannerActivityListener
