package app.mediation

import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.internal.Constants
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** Runs a task, and again after each failure, waiting the next backoff interval (the last one repeats). */
open class AutoRequestRetry(
    private val task: Runnable,
    val backoff: Backoff,
    private val executor: ScheduledExecutorService,
) {
    class Backoff(private val intervals: LongArray, private val unit: TimeUnit) {
        private var next = 0

        @Synchronized
        fun nextDelayMillis(): Long = unit.toMillis(intervals[minOf(next++, intervals.size - 1)])

        @Synchronized
        fun reset() { next = 0 }
    }

    @Volatile var stopped = false
    @Volatile var future: ScheduledFuture<*>? = null

    fun start() {
        stopped = false
        future = executor.schedule(task, 0, TimeUnit.MILLISECONDS)
    }

    fun retry() {
        if (!stopped) future = executor.schedule(task, backoff.nextDelayMillis(), TimeUnit.MILLISECONDS)
    }

    fun stop() {
        stopped = true
        future?.cancel(false)
    }
}

/** A pause signal for tasks that wait while the app is in the background, with its timeout. */
open class TimeoutPolicy(val timeoutMillis: Int, name: String) : PauseSignal(name)

/** Which placements request again on their own, and their retries by placement id. */
class AutoRequestManager(val executorService: ScheduledThreadPoolExecutor, val backgroundSignal: BackgroundPolicy) {
    val retryManagers: MutableMap<Int, AutoRequestRetry> = ConcurrentHashMap()
    val stateFactory = StateFactory()

    inner class StateFactory {
        fun create(): BackgroundPolicy = backgroundSignal
    }

    /** A placement of any ad type requests again after a failure. */
    fun isAutoRequestEnabled(placementId: Int, adType: Constants.AdType) = true

    /** A failed request or show of the placement: its retry waits the next backoff interval. */
    fun onFailure(placementId: Int, adType: Constants.AdType) { retryManagers[placementId]?.retry() }

    /** The placement filled: its retries stop and start over from the first interval next time. */
    fun onSuccess(placementId: Int) {
        retryManagers[placementId]?.let { it.stop(); it.backoff.reset() }
    }
}

typealias AutoRequestController = AutoRequestManager
typealias AutoRequestTask = AutoRequestRunnable
typealias AutoRequestCallback = MediationRetryCallback
