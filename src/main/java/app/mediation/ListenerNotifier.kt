package app.mediation

import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

class ListenerNotifier(
    private val executor: ListenerExecutor,
    private val reporter: AnalyticsReporter
) {
    /**
     * Listener used for adapter failure callbacks
     */
    private var activeListener: FairBidListener? = null

    /**
     * Custom ad listener, copied into [activeListener] on every change
     */
    var fairBidListener: FairBidListener? by Delegates.observable(null) { _, _, newValue ->
        activeListener = newValue
    }

    private val notified = AtomicBoolean(false)

    /**
     * Sends an analytics event for every adapter start failure. It then forwards the failure to
     * the listener unless the adapter is the marketplace one.
     */
    fun reportAdapterError(adapter: NetworkAdapter, reason: AdapterStartFailureReason) {
        val adapterName = adapter.canonicalName
        // Report the error for analytics, regardless of whether the
        // listener was set or not
        val event = reporter.eventFactory.create(9)
        event.customParams.put("error_message", reason.errorMessage)
        event.sourceData = NetworkData(adapterName, 0)
        reporter.eventSender.send(event, false)

        // The name match ignores case.
        if (adapterName.equals(
                Network.FYBERMARKETPLACE.canonicalName,
                ignoreCase = true
            )
        ) {
            // Failures of the marketplace adapter are not forwarded to the listener
            return
        }

        // Reads activeListener once, so the callback uses the listener set at this moment even if
        // it is replaced later.
        activeListener?.let { fairBidListener ->
            // The version is only provided when the adapter is on board
            val version = if (adapter.isOnBoard) adapter.marketingVersion else null
            // Submit the callback to the executor.
            executor.submit(
                com.applovin.exoplayer2.h.f0(fairBidListener, adapter, version, reason, 6),
                true
            )
        }
    }
    fun notifyListener() {
        // Without a listener nothing is submitted. The listener captured here is used even if it
        // is replaced before the task runs.
        val listener: FairBidListener = fairBidListener ?: return
        // Submit the callback to the executor.
        executor.submit(Runnable {
            listener.onFbInitializationFinished()
        }, true)

    }
}
