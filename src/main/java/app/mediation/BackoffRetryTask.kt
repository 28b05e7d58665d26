/*
 * Retry callback over the AutoRequestRetry base: each failure calls retry() to reschedule the
 * runnable on the given executor, and a success runs successAction. The backoff gets delays of 10
 * to 300 seconds.
 */
package app.mediation

import retry.RetryCallback
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class BackoffRetryTask(
        runnable: Runnable,
        executorService: ScheduledExecutorService,
        private val successAction: () -> Unit
) : AutoRequestRetry(
        runnable,
        AutoRequestRetry.Backoff(RETRY_DELAYS, TimeUnit.SECONDS),
        executorService
), RetryCallback {
    override fun onFailure() {
        retry()
    }

    override fun onSuccess() {
        successAction()
    }

    companion object {
        private val RETRY_DELAYS = longArrayOf(10, 20, 40, 80, 160, 300)
    }
}
