/*
 * Runs one of three jobs, picked by id, with the constructor fields reused as untyped inputs cast
 * per job. Job 0 enriches an Event with sender data, framework info, the status code, an optional
 * error message and, in sender mode 1, metadata, then sends it through a retrying task on the
 * sender's executor. Job 1 posts a single JSON event wrapped in an events array. Any other id
 * makes one upload attempt for an UploadRunner, defers it when offline and reschedules with the
 * next attempt number on a GuardException.
 */
package app.mediation

import android.net.ConnectivityManager
import android.text.TextUtils
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.Logger
import guard.GuardException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import transport.Destination
import upload.UploadRunner
import java.util.Collections
import java.util.concurrent.ScheduledExecutorService

class RunnableTask(
    val receiver: Any?,
    val argument: Any?,
    val code: Int,
    val objectToComplete: Any?,
    id: Int
) : Runnable {

    val id: Int = id

    /**
     * Builds job 1 with code fixed at 2999, which is the value sent in the event id header.
     */
    constructor(
        ioExecutorService: ScheduledExecutorService,
        jsonEvent: JSONObject,
        responseHandler: EventResponseHandler
    ) : this(ioExecutorService, jsonEvent, 2999, responseHandler, 1)

    // 0: sends a built event with retries, 1: posts a single JSON event, else: one upload attempt
    override fun run() {
        when (id) {
            0 -> {
                val event = receiver as Event
                val sender = argument as EventSender
                val errorMessage = objectToComplete as String?
                val extraData = sender.dataProvider.getData()
                val data = event.data
                if (extraData != null) {
                    data.putAll(extraData)
                }
                val framework = Framework.framework
                if (framework != null && framework != "native") {
                    // Any framework other than native must be a known type name, or an
                    // IllegalArgumentException is thrown; a missing plugin version becomes
                    // unknown.
                    val frameworkType = FrameworkInfo.Type.byName[framework] as FrameworkInfo.Type?
                        ?: throw IllegalArgumentException(framework)
                    val frameworkVersion = Framework.frameworkVersion
                    val pluginVersion = Framework.pluginVersion
                    event.frameworkInfo =
                        FrameworkInfo(frameworkType, frameworkVersion, pluginVersion ?: "unknown")
                }
                data["status_code"] = code
                if (!TextUtils.isEmpty(errorMessage)) {
                    data["error_message"] = errorMessage
                }
                if (sender.mode == 1) {
                    event.metadata =
                        (com.fyber.fairbid.internal.e_2.b.A.value as EventMetadataProvider).getMetadata()
                }
                val responseHandler: BaseResponseHandler = EventResponseHandler(event.type.id)
                val sendTask = androidx.emoji2.text.g_2(sender, event, responseHandler, 8)
                val retryFactory = sender.retryFactory
                // Each send creates its backoff from the retry factory's provider, and the
                // retrying task uses that factory's executor.
                val retryingTask =
                    RetryingTask(sendTask, retryFactory.backoffProvider.create(), retryFactory.executor)
                val scheduledTask: RunningTask =
                    ExecutorTask(retryingTask, sender.executor, EventSender.TaskCallback)
                // The task is added to the response handler's listeners before start(), so it is
                // registered before the first send.
                responseHandler.listeners.add(scheduledTask)
                scheduledTask.start()
            }
            1 -> {
                val ioExecutorService = receiver as ScheduledExecutorService
                val jsonEvent = argument as JSONObject
                val responseHandler = objectToComplete as EventResponseHandler
                val headers = Collections.singletonMap("X-FairBid-EventId", code.toString())
                val body = JSONObject()
                val events = JSONArray()
                events.put(jsonEvent)
                // A JSONException is only logged; the request is still sent with whatever body was
                // built.
                try {
                    body.put("events", events)
                } catch (e: JSONException) {
                    Logger.warn("Sending events failed: " + e.message)
                }
                // A system property, if set, replaces the default event endpoint.
                HttpClient.createHttpConnectionBuilder(System.getProperty("appvip.eventUrl", "https://fev.fyber.com/event"))
                    .withPostBodyProvider(JsonPostBodyProvider(body))
                    .withHeaders(headers)
                    .withResponseHandler(responseHandler)
                    .build()
                    .trigger(ioExecutorService)
            }
            else -> {
                val uploadRunner = receiver as UploadRunner
                val destination = argument as Destination
                val callback = objectToComplete as Runnable
                val guard = uploadRunner.guard
                try {
                    val eventStore = uploadRunner.eventStore
                    guard.runGuarded(androidx.fragment.app.p0_2(eventStore, 14))
                    val activeNetworkInfo =
                        (uploadRunner.context.getSystemService("connectivity") as ConnectivityManager)
                            .activeNetworkInfo
                    // Missing network info counts as offline, the same as a disconnected network.
                    if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected)) {
                        // offline: defer the attempt
                        guard.runGuarded(upload.DeferredUpload(uploadRunner, destination, code))
                    } else {
                        uploadRunner.upload(destination, code)
                    }
                } catch (e: GuardException) {
                    // retry later with the next attempt number
                    uploadRunner.scheduler.schedule(destination, code + 1)
                } finally {
                    // The callback runs in every case, including after a GuardException or any
                    // other exception.
                    callback.run()
                }
            }
        }
    }
}
