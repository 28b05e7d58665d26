// Stand-in for Play Core's task completion (renamed): a pending result and the handler whose callback it completes.
package tasks

/** A task's result once it is complete. */
class PendingResult(val result: Any?, val error: Exception?)

/** Told when a task completes. */
fun interface OnCompleteListener { fun onComplete(result: PendingResult) }

/** A task's completion callback, guarded by its lock. */
class CompletionHandler(@JvmField val callback: androidx.appcompat.widget.k?) {
    @JvmField val lock = Any()
}
