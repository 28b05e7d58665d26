package mediation

import app.mediation.AdDisplayController
import app.mediation.AdShowEvents
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Constants
import java.util.concurrent.ConcurrentHashMap

/** A show ended (its display closed): kind 1 drops its event from the shows in progress. */
class CloseCallback(private val kind: Int, private val tracker: AdDisplayController, private val event: AdShowEvents.AdShowLifecycleEvent) :
    SettableFuture.Listener<Boolean> {
    override fun onComplete(result: Boolean?, error: Throwable?) {
        if (kind == 1) tracker.showEvents = tracker.showEvents - event
    }
}

/** The last show event of each placement. */
class LifecycleEventRegistry {
    val eventsByPlacement: MutableMap<Int, AdShowEvents.AdShowLifecycleEvent> = ConcurrentHashMap()
}

/** Tells its listener which fills of an ad type are no longer valid. */
class FillInvalidationHandler(val fillListener: FillListener) {
    fun interface FillListener {
        fun onFillsInvalidated(fills: Set<Any?>, adType: Constants.AdType)
    }
}

/** Starts the networks' adapters once the configuration is ready. */
fun interface StartupHandler {
    fun start(networks: List<Any?>)
}

/** Retries the starts of the adapters that failed to start. */
class StartFailRetryManager(val retryDelaysSeconds: LongArray)
