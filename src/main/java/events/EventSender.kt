package events

import app.mediation.AnalyticsEvent
import app.mediation.EventKey

/** Sends one event to the SDK's event server. */
fun interface EventSender {
    fun send(event: AnalyticsEvent, key: EventKey)
}
