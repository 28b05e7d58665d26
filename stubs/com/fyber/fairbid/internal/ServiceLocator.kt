// Stand-in for FairBid's service locator: the running SDK's adapters, placements, network statuses and services.
package com.fyber.fairbid.internal

import android.os.Message
import app.mediation.AnalyticsReporter
import app.mediation.MediationType
import app.mediation.NetworkRequestState
import app.mediation.TriState
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.concurrent.ScheduledThreadPoolExecutor

object ServiceLocator {
    /** Before a MediationManager runs: an SDK with no networks and no placements. */
    private val idlePool = AdapterPool()
    private val idlePlacements = PlacementsHandler()
    private val idleExecutor = ScheduledThreadPoolExecutor(1)
    private val idleConfig = MediationConfig()
    private val idleReporter = AnalyticsReporter({ e, _ -> Logger.debug("Event $e") })
    private val idleContext = ContextReference()
    private val sdk get() = MediationManager.running()

    @JvmField val dependencies = Dependencies()

    @JvmStatic fun networkStatuses() = NetworkStatuses()
    @JvmStatic fun adapterPool(): AdapterPool = sdk?.adapterPool ?: idlePool
    @JvmStatic fun placementsHandler(): PlacementsHandler = sdk?.placementsHandler ?: idlePlacements
    @JvmStatic fun executor(): ScheduledThreadPoolExecutor = sdk?.executor ?: idleExecutor

    class Dependencies {
        fun configurationProvider(): MediationConfig = sdk?.mediationConfig ?: idleConfig
        fun analyticsReporter(): AnalyticsReporter = sdk?.analyticsReporter ?: idleReporter
        fun contextReference(): ContextReference = sdk?.contextReference ?: idleContext
    }

    /** What the test suite shows of each started network: its integration checks, from its adapter and the placements. */
    class NetworkStatuses {
        fun all(): List<NetworkRequestState> = adapterPool().all.map(::stateOf)

        fun forName(name: String?): NetworkRequestState? = all().firstOrNull { it.name == name }

        /** Posts the list of network states to the suite's bus (message 1). */
        fun publishCurrentState() {
            EventBus.eventBusMainThread.sendMessage(Message.obtain(EventBus.eventBusMainThread, 1, all()))
        }

        private fun stateOf(adapter: NetworkAdapter): NetworkRequestState {
            val types = placementsHandler().placements.flatMap { it.adUnits }.flatMap { it.networks.entries }
                .filter { e -> e.value.any { it.name == adapter.canonicalName } }.map { it.key }
            val configured = types.isNotEmpty()
            return NetworkRequestState(adapter.isOnBoard, com.fyber.fairbid.sdk.R.drawable.fb_ic_network_started, adapter.network, null, 0,
                adapter.marketingName, { adapter.marketingVersion }, configured, ArrayList<String>(), ArrayList<String>(), configured,
                emptyList<String>(), MediationType.NON_TRADITIONAL in types, adapter.hasTestMode(), adapter.adapterStarted,
                MediationType.PROGRAMMATIC in types, true, MINIMUM_VERSION,
                { if (compareVersions(adapter.marketingVersion, MINIMUM_VERSION) < 0) TriState.TRUE else TriState.FALSE }, false)
        }
    }

    const val MINIMUM_VERSION = "1.0"

    @JvmStatic fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 }).let { if (it != 0) return it }
        return 0
    }
}
