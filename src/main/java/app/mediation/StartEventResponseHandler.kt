/*
 * Handles the server response to start event 2000. process parses the body as JSON, falling back
 * to an empty object. On success, a valid init_timestamp is stored in the session data and saved
 * as each first-start timestamp not yet recorded, then the queuing sender is released. A missing
 * timestamp is reported as a failure. On error, the failure is reported and the server's JSON is
 * logged. reportStartEventFailure is lateinit, so it must be assigned before either callback runs.
 */
package app.mediation

import com.fyber.fairbid.internal.Logger
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream

internal class StartEventResponseHandler(
    private val dataHolder: SessionDataHolder,
    private val queuingEventSender: QueuingEventSender,
    private val installMetricsManager: InstallMetricsManager
) : ResponseHandler() {

    lateinit var reportStartEventFailure: ReceiverFunction

    private val logger = SdkLogger

    /**
     * An empty body becomes "{}" so JSONObject gets valid input. A non-empty body that is not JSON
     * still throws JSONException.
     */
    override fun process(statusCode: Int, errorMessage: String?, inputStream: InputStream)  =
        JSONObject(SdkLogger.readStream(inputStream).takeIf { it.isNotEmpty() } ?: "{}")

    override fun onStartEventSuccess(statusCode: Int, parsedJson: Any?): Boolean {
        (parsedJson as JSONObject?).also { json ->
            logger.debug("StartEventResponseHandler - Event 2000 reported successfully - Status code: $statusCode")

            // -1 marks a missing key, both as optLong's default and in the check below, so a
            // server timestamp of -1 also counts as missing.
            json?.optLong("init_timestamp", -1L)?.let { timestamp ->
                if (timestamp != -1L) {
                    logger.debug("[StartEventResponseHandler] - The start event got a valid timestamp from the server -> $timestamp")
                    dataHolder.setInitTimestamp(timestamp)

                    // the first start timestamps are only stored when not set yet
                    val preferences = installMetricsManager.storage.sharedPreferences
                    // Each of the three keys is written only while it still holds -1, so the first
                    // valid timestamp stays and later starts leave it unchanged.
                    if (preferences.getLong("first_app_version_start_timestamp", -1L) == -1L) {
                        preferences.edit().putLong("first_app_version_start_timestamp", timestamp).apply()
                    }
                    if (preferences.getLong("first_sdk_start_timestamp", -1L) == -1L) {
                        preferences.edit().putLong("first_sdk_start_timestamp", timestamp).apply()
                    }
                    if (preferences.getLong("first_sdk_version_start_timestamp", -1L) == -1L) {
                        preferences.edit().putLong("first_sdk_version_start_timestamp", timestamp).apply()
                    }

                    // process QueuingEventSender's queue
                    queuingEventSender.queue.poll()?.run {
                        Logger.debug("[QueuingEventSender] The event ${eventType.id} will now be sent")
                        queuingEventSender.send(this, false)
                    } ?: queuingEventSender.sending.compareAndSet(false, true)

                    // This is the only path that returns true. Any other outcome, including a null
                    // parsed JSON, reports a failure and returns false.
                    return true
                }
            }

            logger.debug("[StartEventResponseHandler] - The start event didn't get a valid timestamp from the server -> \n${json?.toString(2)}")
            reportStartEventFailure(statusCode, "Missing \"init_timestamp\" key on the response")
        }

        return false
    }

    override fun onStartEventError(
        statusCode: Int,
        errorMessage: String?,
        parsedJson: Any?
    ) {
        (parsedJson as JSONObject?).also { json ->
            reportStartEventFailure(statusCode, errorMessage)

            var logErrorMessage = "[StartEventResponseHandler] Error (status code: $statusCode) while sending event 2000:\nError message: $errorMessage"

            // toString(2) can throw JSONException; catching it keeps the base message so the error
            // is still logged.
            try {
                logErrorMessage += "\nError feedback from server:\n${json?.toString(2)}"
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
            }

            logger.error(logErrorMessage)
        }
    }
}
