package androidx.fragment.app

/** R8 lambda group (Runnable); kind 14: the event store drops its old events; kind 17: a processing queue processes its jobs. */
class p0_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> (target as eventstore.ReportRowLoader).cleanUp()
            else -> (target as processing.ProcessingQueue).process()
        }
    }
}
