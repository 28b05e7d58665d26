package androidx.fragment.app

/**
 * R8 lambda group (Runnable); kind 11: a test-suite full-screen request ended (no longer in progress, its
 * availability checked again); kind 14: the event store drops its old events; kind 17: a processing queue processes its jobs.
 */
class p0_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (target as app.mediation.AdDisplayWrapper).run {
                ready = false
                refreshAvailability()
                notifyObservers()
            }
            14 -> (target as eventstore.ReportRowLoader).cleanUp()
            else -> (target as processing.ProcessingQueue).process()
        }
    }
}
