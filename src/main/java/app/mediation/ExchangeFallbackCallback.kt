/*
 * Holds an owner and a payload, and each method reads them as the types it needs. onComplete
 * treats them as an exchange fallback loader and its result future, moves the loader's state, and
 * completes the future. a() treats them as a tagged logger and a message and builds a log line. An
 * instance must be built with the pair that matches the method it is used for.
 */
package app.mediation

import app.mediation.AdStateMachine.AdState
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult

/**
 * Completes the exchange fallback future with the load result, or builds a tagged log message,
 * depending on what [owner] and [payload] hold.
 */
class ExchangeFallbackCallback(
        val owner: Any,
        val payload: Any
) : SettableFuture.Listener<NetworkResult?>, Logger.a_2 {
    /**
     * Loader status is set before the future completes, so code woken by the future sees the new
     * state. Only a successful fetch passes the result on; a no-fill and an error both complete
     * the future with null.
     */
    override fun onComplete(
            result: NetworkResult?,
            throwable: Throwable?
    ) {
        // These casts throw ClassCastException if owner and payload were not built as a loader and
        // a future.
        val exchangeFallback = owner as ExchangeFallbackLoader
        val exchangeFallbackFuture = payload as SettableFuture<NetworkResult?>

        if (result != null) {
            if (result.fetchResult.isSuccess) {
                exchangeFallback.setStatus(AdState.LOADED)
                exchangeFallbackFuture.set(result)
            } else {
                // A result arrived but the fetch failed, which is treated as no fill; the failure
                // message may be null.
                exchangeFallback.setStatus(AdState.NOT_LOADED)
                val fetchFailure: FetchFailure? = result.fetchResult.fetchFailure
                Logger.debug("ExchangeFallback - Exchange Fallback fill loaded successfully but no fill - ${fetchFailure?.message}")
                exchangeFallbackFuture.set(null)
            }
        } else {
            Logger.debug("ExchangeFallback - Exchange Fallback fill load error - ${throwable?.message}")
            exchangeFallback.setStatus(AdState.NOT_LOADED)
            exchangeFallbackFuture.set(null)
        }
    }

    /**
     * Example: thread "main", tag "Net", object id 7 and message "done" give "main: Net (7) - "
     * followed by the formatter's output for "done".
     */
    override fun a(): String {
        val logger = owner as TaggedLogger
        val message = payload as String
        return "${Thread.currentThread().name}: ${logger.tag} (${logger.objectId}) - ${logger.messageFormatter(message)}"
    }
}
