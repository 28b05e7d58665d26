package app.mediation

import android.os.Handler
import android.os.Message
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.Observable

/**
 * Observes a placement's availability and posts placement updates on the test suite event bus.
 *
 * @param placementData placement data associated with this observer
 * @param adapterWrapper the network's adapter, whose readiness defines the availability value
 */
open class PlacementStateObserver(
    val placementData: TPNPlacementMetadata,
    val adapterWrapper: AdapterWrapper
) : Observable() {
    @JvmField var ready = false

    // Keep track of availability to notify the observers only on state changes
    var available = false

    /**
     * This runs during construction, before any observer can be attached. A ready placement still
     * flips available to true here.
     */
    init {
        refreshAvailability()
    }

    /**
     * Re-checks the placement's availability and notifies the observers when it changed.
     */
    fun refreshAvailability() {
        val oldAvailable: Boolean = available
        // Banners skip the adapter check entirely.
        available = if (placementData.adType === Constants.AdType.BANNER) {
            // Banners are always reported as available
            true
        } else {
            adapterWrapper.adapter.isReady(
                placementData.adType, placementData.instanceId
            )
        }
        // setChanged is required first, because Observable ignores notifyObservers while its
        // changed flag is clear.
        if (available != oldAvailable) {
            setChanged()
            super.notifyObservers()
        }
    }

    fun postFetchFailure(fetchFailure: FetchFailure) {
        val eventBusMainThread: Handler = EventBus.eventBusMainThread
        // The message carries the instanceId and the failure as a Pair.
        val obtainMessage: Message = eventBusMainThread.obtainMessage(9)
        obtainMessage.obj =
            util.Pair<String, FetchFailure>(
                placementData.instanceId,
                fetchFailure
            )
        eventBusMainThread.sendMessage(obtainMessage)
    }

    fun postErrorMessage(message: String?) {
        // A null or empty message is replaced so receivers always get text.
        val text: String = if (message.isNullOrEmpty()) "Unknown error" else message
        val eventBusMainThread: Handler = EventBus.eventBusMainThread
        val obtainMessage: Message = eventBusMainThread.obtainMessage(11)
        obtainMessage.obj = util.Pair<String, String>(
            placementData.instanceId,
            text
        )
        eventBusMainThread.sendMessage(obtainMessage)
    }

    /**
     * Marking the state changed first makes every explicit call notify, even when availability did
     * not change.
     */
    final override fun notifyObservers() {
        setChanged()
        super.notifyObservers()
    }

    companion object {
        @JvmField
        val mainThreadExecutor: ListenerExecutor = ListenerExecutor.create()

        @JvmStatic
        fun postPlacementEvent(type: Int, placementData: TPNPlacementMetadata) {
            // The event is only built and sent when code-16 receivers exist, so it costs nothing
            // without listeners.
            if (EventBus.hasReceivers(16)) {
                val placementEvent: EventBusMessages.PlacementEvent =
                    EventBusMessages.PlacementEvent(
                        type,
                        placementData.networkName,
                        placementData.instanceId
                    )
                val eventBusMainThread: Handler = EventBus.eventBusMainThread
                val obtainMessage: Message =
                    eventBusMainThread.obtainMessage(16)
                obtainMessage.obj = placementEvent
                eventBusMainThread.sendMessage(obtainMessage)
            }
        }
    }
}
