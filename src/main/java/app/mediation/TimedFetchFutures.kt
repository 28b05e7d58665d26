/*
 * Groups a fetch timeout and scheduled executor with shared started and finished flags and two
 * Boolean futures, one verifiable and one plain, which the init block hands with the executor to a
 * helper at construction.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.VerifiableSettableFuture
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class TimedFetchFutures(val timeoutMillis: Long, val executorService: ScheduledExecutorService) {
    val started = AtomicBoolean(false)
    val finished = AtomicBoolean(false)

    val verifiableResult: VerifiableSettableFuture<Boolean> =
        VerifiableSettableFuture.a_2.a(VerifiableSettableFuture.Companion)
    val result: SettableFuture<Boolean> = SettableFuture.create()

    init {
        com.fyber.fairbid.common.concurrency.a_2.a(verifiableResult, result, executorService)
    }
}
