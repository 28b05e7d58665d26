// Stand-in for datatransport's Uploader (renamed): uploads a destination's stored events through its backend,
// or schedules the upload again.
package upload

import android.content.Context
import eventstore.ReportRowLoader
import sync.LockGuard
import transport.BackendContext

class UploadRunner(
    val context: Context,
    val guard: LockGuard,
    val eventStore: ReportRowLoader,
    val scheduler: Scheduler,
    private val backend: Backend,
) {
    /** Schedules a destination's upload, with its attempt number. */
    fun interface Scheduler { fun schedule(destination: BackendContext, attempt: Int) }

    /** Sends a destination's events; false when they were not taken. */
    fun interface Backend { fun send(destination: BackendContext): Boolean }

    fun upload(destination: BackendContext, attempt: Int) {
        if (!backend.send(destination)) scheduler.schedule(destination, attempt + 1)
    }
}

/** The upload put off while the device is offline: scheduled again with the next attempt number. */
class DeferredUpload(private val runner: UploadRunner, private val destination: BackendContext, private val attempt: Int) : Runnable {
    override fun run() = runner.scheduler.schedule(destination, attempt + 1)
}
