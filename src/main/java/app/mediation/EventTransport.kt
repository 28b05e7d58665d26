package app.mediation

import android.content.Context
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.google.gson.Gson
import org.json.JSONObject
import org.json.JSONTokener
import retry.RetryCallback
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService

typealias Event = AnalyticsEvent

typealias RetryingTask = AutoRequestRetry

private val gson = Gson()

/** A value as JSON: maps and lists as JSON, plain values as they are, other objects through Gson. */
fun jsonOf(value: Any?): Any? = when (value) {
    null, is String, is Number, is Boolean -> value
    is Map<*, *>, is Collection<*> -> value.toJsonValue()
    is AnalyticsEvent.EventMetadata -> value.toJson()
    else -> JSONTokener(gson.toJson(value)).nextValue()
}

/** The event as the event server takes it. */
fun AnalyticsEvent.toJson(): JSONObject = JSONObject()
    .put("event_id", id).put("timestamp", time).put("ad_type", adType?.name).put("placement_id", placementId)
    .put("request", jsonOf(requestData)).put("network", jsonOf(networkData)).put("show", jsonOf(showData))
    .put("auction", jsonOf(auctionData)).put("framework", jsonOf(frameworkInfo)).put("metadata", metadata.toJson())
    .put("custom", customParams.toJson())

/**
 * Sends the SDK's events to its event server, each as one JSON POST (RunnableTask's single-event post); the
 * answer goes to the handler registered for the event's id, and tells the event's retry tasks.
 */
class EventSender(
    @JvmField val executor: ScheduledExecutorService,
    val dataProvider: DataProvider,
    val mode: Int,
    val retryFactory: RetryFactory,
) : events.EventSender {
    /** Data added to every event sent with a status code. */
    fun interface DataProvider { fun getData(): Map<String, Any?>? }

    /** Where and by which intervals failed sends are tried again. */
    class RetryFactory(val executor: ScheduledExecutorService, val backoffProvider: BackoffProvider)

    fun interface BackoffProvider { fun create(): AutoRequestRetry.Backoff }

    /** Handlers of the server's answers, by event id (the start event's answer, for one). */
    val responseHandlers = ConcurrentHashMap<Int, ResponseHandler>()

    override fun send(event: AnalyticsEvent, key: EventKey) =
        post(event, EventResponseHandler(event.id).apply { listeners.addAll(key.tasks.filterIsInstance<RetryCallback>()) })

    fun post(event: AnalyticsEvent, handler: EventResponseHandler) {
        handler.handler = responseHandlers[event.id]
        RunnableTask(executor, event.toJson(), handler).run()
    }

    /** Told when a retried send has ended. */
    companion object TaskCallback : ExecutorTask.Callback {
        override fun onDone(task: ExecutorTask, success: Boolean) = Logger.debug("EventSender - send ended, success: $success")
    }
}

/** Hears the server's answer to an event: its handler parses it, its listeners learn success (2xx) or failure. */
open class BaseResponseHandler : HttpClient.ResponseHandler {
    val listeners: MutableList<RetryCallback> = java.util.concurrent.CopyOnWriteArrayList()
    var handler: ResponseHandler? = null

    override fun onResponse(statusCode: Int, body: InputStream?) {
        body?.let { handler?.handle(statusCode, null, it) }
        listeners.forEach { if (statusCode in 200..299) it.onSuccess() else it.onFailure() }
    }
}

/** The answer handler of one event, by its id. */
class EventResponseHandler(val eventId: Int) : BaseResponseHandler()

/** A task started once, told of its outcome. */
interface RunningTask : RetryCallback {
    fun start()
}

/** A retried send: started on its executor, tried again after a failed answer, its callback told at success. */
class ExecutorTask(private val task: AutoRequestRetry, private val executor: ScheduledExecutorService, private val callback: Callback) :
    RunningTask {
    fun interface Callback { fun onDone(task: ExecutorTask, success: Boolean) }

    override fun start() = executor.execute { task.start() }
    override fun onSuccess() = callback.onDone(this, true)
    override fun onFailure() = task.retry()
}

/** Gives the metadata events carry. */
fun interface EventMetadataProvider {
    fun getMetadata(): AnalyticsEvent.EventMetadata
}

/** Forwards analytics events to their target, in its mode. */
class EventForwarder(val target: Target, val mode: Int) {
    fun interface Target { fun forward(event: AnalyticsEvent, mode: Int) }
}

/** Waits for the result of a coordinated request. */
class RequestCoordinator {
    val result: com.fyber.fairbid.common.concurrency.SettableFuture<CoordinatorResult> =
        com.fyber.fairbid.common.concurrency.SettableFuture.create()

    companion object {
        @JvmStatic fun onResult(coordinator: RequestCoordinator, result: CoordinatorResult) { coordinator.result.set(result) }
    }
}

/** A coordinated request's outcome. */
class CoordinatorResult(val success: Boolean, val message: String?)

/** What a crash report is made from. */
data class ExceptionReportDependencies(
    val context: Context,
    val sessionDataHolder: SessionDataHolder,
    val preferences: SdkPreferences,
    val fairBidTrackingUtils: com.fyber.fairbid.internal.TrackingIDsUtils,
    val offerWallTrackingUtils: com.fyber.fairbid.internal.TrackingIDsUtils,
    val userSessionManager: UserSessionTracker,
)

/** Reports the SDK's crashes. */
interface ExceptionReporting {
    fun reportException(exception: Throwable, adapterPool: com.fyber.fairbid.mediation.adapter.AdapterPool?)
    fun reportException(exception: Throwable, adapterPool: com.fyber.fairbid.mediation.adapter.AdapterPool?, wrappedRunnable: Boolean, callback: Runnable?)
    fun setInstallMetrics(installMetrics: InstallMetricsManager)
    fun setFairBidStartOptions(fairBidStartOptions: FairBidStartOptions)
    fun setOfferWallParams(offerWallParams: OfferWallParamsProvider)
    fun setExtrasProvider(extrasProvider: ExtrasProvider)
    fun setStartOptions(startOptions: com.fyber.fairbid.ads.OfferWallStartOptions)
}

/** Extra values the publisher's integration adds to reports. */
fun interface ExtrasProvider {
    fun extras(): Map<String, Any?>
}

/** Which product a report speaks for: FairBid (BANNER) or the offer wall (MREC). */
enum class LayoutType { BANNER, MREC }

/** An app event request: the session event, its parameters, the install's metrics and the framework. */
class AppRequest(val event: SessionEvent, vararg val sections: Any?) {
    val params: MutableMap<String, Any?> = LinkedHashMap()
    var installMetrics: Map<String, Any?>? = null
    var framework: FrameworkInfo? = null

    fun toJson(): JSONObject = JSONObject().put("event_id", event.index).put("timestamp", event.timestamp)
        .put("session", event.getParams().toJsonValue()).put("params", params.toJson())
        .put("install_metrics", installMetrics?.toJson()).put("framework", jsonOf(framework))
}

/** A session event with the time the SDK first started. */
class TimedSessionEvent(index: Int, count: Int, timestamp: Long, initTimestamp: Long, sdkSessionId: String, tag: String?, userSessionId: String) :
    SessionEvent(index, timestamp, count, sdkSessionId, tag, userSessionId) {
    init { this.initTimestamp = initTimestamp }
}

/** Tracks one report: the listeners told of its outcome. */
class TrackerImpl(val eventId: Int) {
    val listeners: MutableList<RetryCallback> = java.util.concurrent.CopyOnWriteArrayList()
}

/** What a report does after it has been sent: by default nothing more. */
object ThreadScheduler {
    @JvmField val DEFAULT: () -> Unit = {}
}

/** Sends a crash report to the event server as event 2999 (RunnableTask's single-event post). */
open class ExceptionSender(private val executor: ScheduledExecutorService) {
    fun send(request: AppRequest) = post(request, EventResponseHandler(request.event.index))

    protected fun post(request: AppRequest, handler: EventResponseHandler) = RunnableTask(executor, request.toJson(), handler).run()
}

/** The signed body of a completion callback, and the date format signatures use. */
class SignatureBuilder {
    @JvmField val payload = JSONObject()

    companion object {
        @JvmField val DATE_FORMAT = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.ENGLISH)
    }
}
