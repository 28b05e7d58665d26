/*
 * Wraps a Runnable so that a pause check decides when it reaches the executor. If the policy's b
 * flag is set, run registers a listener on the policy's c collection, and that listener submits
 * the task when its a callback fires. Otherwise the task is submitted at once.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.internal.ContextReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

class PausableTask(
    val task: Runnable,
    val pauseSignal: BackgroundPolicy,
    executor: ScheduledThreadPoolExecutor
) : Runnable {

    /**
     * The scheduled pool is kept only as a plain ExecutorService, since run needs nothing but
     * execute.
     */
    val executor: ExecutorService = executor

    class TaskConfig(
        val activityProvider: ContextReference,
        val executor: ScheduledThreadPoolExecutor,
        val stateProvider: java.util.function.Supplier<BackgroundPolicy>
    )

    override fun run() {
        pauseSignal.run {
            if (b.get()) {
                //pause
                c.add(object : PauseSignal.a_2 {
                    override fun a(pauseSignal: PauseSignal) {
                        // The listener removes itself before submitting, so a later a callback on
                        // the same signal cannot queue the task a second time.
                        pauseSignal.c.remove(this)

                        // execute when resumed
                        executor.execute(task)
                    }

                    // A b callback leaves the task waiting for an a callback.
                    override fun b(pauseSignal: PauseSignal) {}
                })
            } else {
                executor.execute(task)
            }
        }
    }
}
