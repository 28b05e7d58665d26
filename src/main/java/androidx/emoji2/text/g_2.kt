package androidx.emoji2.text

import app.mediation.AdShowEvents
import app.mediation.BannerEventListener

/** R8 lambda group (Runnable); kind 8: the event sender posts an event; kind 11: a banner show that ended without a display reports its result. */
class g_2(private val a: Any, private val b: Any, private val c: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (a as app.mediation.EventSender).post(b as app.mediation.AnalyticsEvent, c as app.mediation.EventResponseHandler)
            else -> {
                val event = c as AdShowEvents.AdShowLifecycleEvent
                if (!event.displayResult.isSuccess) (a as BannerEventListener).reportError(event.placementId, event.displayResult)
            }
        }
    }
}
