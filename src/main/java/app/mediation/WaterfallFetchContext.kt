/*
 * Holds the state of one waterfall fetch for a placement: the mediation request, the network
 * models to try, and the collaborators used to fetch and report. The constructor starts its
 * mutable parts empty: an insertion-ordered map of pending requests per network, a list of loaded
 * network results, and a finished flag set to false. The companion's postInstanceStatus publishes
 * one network's status and value to the event bus's main-thread handler, but only when something
 * is listening for that message code.
 */
package app.mediation

import android.os.Handler
import android.os.Message
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class WaterfallFetchContext {
    val request: MediationRequest
    val placement: Placement
    val networkModels: List<NetworkModel>
    val adapterPool: AdapterPool
    val impressionsStore: ImpressionsStore
    val fetchResultFactory: FetchResult.a_2
    val analyticsReporter: AdSessionManager
    val screenUtils: ScreenUtils
    val clockHelper: Utils.a_2
    val executorService: ScheduledExecutorService
    /**
     * A LinkedHashMap, so iteration follows the order in which networks were added; neither this
     * map nor the list below is synchronized.
     */
    val pendingResults: LinkedHashMap<NetworkModel, FetchRequest>
    val loadedNetworks: ArrayList<com.fyber.fairbid.mediation.NetworkResult>
    /**
     * Starts false; because it is atomic, threads of executorService can read and set it without a
     * lock.
     */
    val finished: AtomicBoolean

    constructor(
        mediationRequest: MediationRequest,
        placement: Placement,
        networkModels: List<NetworkModel>,
        adapterPool: AdapterPool,
        impressionsStore: ImpressionsStore,
        screenUtils: ScreenUtils,
        fetchResultFactory: FetchResult.a_2,
        analyticsReporter: AdSessionManager,
        clockHelper: Utils.a_2,
        executorService: ScheduledExecutorService
    ) {
        request = mediationRequest
        this.placement = placement
        this.networkModels = networkModels
        this.adapterPool = adapterPool
        this.impressionsStore = impressionsStore
        this.screenUtils = screenUtils
        this.fetchResultFactory = fetchResultFactory
        this.analyticsReporter = analyticsReporter
        this.clockHelper = clockHelper
        this.executorService = executorService
        pendingResults = LinkedHashMap()
        loadedNetworks = ArrayList()
        finished = AtomicBoolean(false)
    }

    /**
     * Payload sent on the event bus: the status code, an optional value, and the network's name
     * and instance id.
     */
    class InstanceStatusEvent(
        val fetchStatusDuringWaterfall: Int,
        val value: Double?,
        val networkName: String,
        val networkInstanceId: String
    )

    companion object {
        @JvmStatic
        fun postInstanceStatus(network: NetworkModel, status: Int, value: Double?) {
            // The event is built only when the bus has receivers for this message code; otherwise
            // the call does nothing.
            if (EventBus.hasReceivers(36)) {
                val event = InstanceStatusEvent(
                    status,
                    value,
                    network.getName(),
                    network.instanceId
                )
                val mainThreadHandler: Handler = EventBus.eventBusMainThread
                // obtainMessage takes a pooled Message with what set to 36; the event travels in
                // obj and is handled on the handler's thread.
                val message: Message = mainThreadHandler.obtainMessage(36)
                message.obj = event
                mainThreadHandler.sendMessage(message)
            }
        }
    }
}
