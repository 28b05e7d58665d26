package androidx.fragment.app

/** R8 lambda group (Runnable); kind 17: a processing queue processes its jobs. */
class p0_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> (target as processing.ProcessingQueue).process()
        }
    }
}
