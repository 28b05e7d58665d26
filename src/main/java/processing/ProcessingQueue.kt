package processing

import java.util.concurrent.Executor

/** Jobs processed one after the other on an executor. */
class ProcessingQueue(executor: Executor) {
    /** The queue of jobs to run. */
    class Queue(private val executor: Executor) {
        fun enqueue(job: Runnable) = executor.execute(job)
    }

    @JvmField val queue = Queue(executor)
    private val pending = java.util.concurrent.ConcurrentLinkedQueue<Runnable>()

    fun add(job: Runnable) { pending.add(job) }

    /** Runs the jobs added so far. */
    fun process() { while (true) (pending.poll() ?: return).run() }
}
