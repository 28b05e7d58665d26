package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.a_2
import com.fyber.fairbid.internal.Utils
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Completes once the expirable's time to live has run out, counted from its creation time, and
 * then notifies the registered callbacks.
 */
class ExpiryWatcher(
    private val expirable: Expirable,
    private val clockHelper: Utils.a_2,
    executorService: ScheduledThreadPoolExecutor,
) {
    private val callbacks = mutableListOf<Callback>()

    private val expiryFuture: SettableFuture<Void>

    interface Callback {
        fun onDone()
        fun onCancelled()
    }

    init {
        val createdAt = expirable.creationTime
        val timeToLive = expirable.timeToLive()

        val resultSettableFuture = SettableFuture.create<Void>()
        // Delay is creation time plus time to live minus now. For example, created at 1000, TTL
        // 5000 and now 4000 gives 2000 ms.
        expiryFuture = a_2.a(
            resultSettableFuture,
            executorService,
            timeToLive + createdAt - Utils.a_2.a(),
            TimeUnit.MILLISECONDS,
        )
        a_2.a(expiryFuture, executorService) { _, _ ->
            synchronized(callbacks) {
                callbacks.forEach(Callback::onDone)
                callbacks.clear()
            }
        }
    }

    fun whenDone(callback: Callback): Unit = synchronized(callbacks) {
        // The completion listener has already emptied the callback list, so late callers are
        // answered here. Cancellation goes to onCancelled; anything else goes to onDone. The list
        // is locked, so a callback is either answered here or added before the listener runs.
        if (expiryFuture.isDone) {
            runCatching {
                expiryFuture.get()
                callback.onDone()
            }.onFailure {
                if (a_2.a(it))
                    callback.onCancelled()
                else
                    callback.onDone()
            }
        } else {
            callbacks.add(callback)
        }
    }
}
