/*
 * Keeps one shared repository holding the current placement list and the adapter list, with its
 * components taken from e_2.a at construction. Placement callbacks run on the scheduled executor,
 * and adapters are read from the pool only through loadAdaptersWhenReady.
 */
package app.mediation

import android.os.Handler
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.sdk.placements.IPlacementsHandler
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.concurrent.ScheduledThreadPoolExecutor

class TestSuiteRepository {

    private val adapterPool: AdapterPool
    private val mainHandler: Handler
    private val executor: ScheduledThreadPoolExecutor

    var placements: List<TestSuitePlacement>

    private val initFuture: SettableFuture<Void>

    private var adapters: List<NetworkAdapter>

    companion object {
        // The first getInstance call builds the repository and registers its placement listener;
        // later calls return that same object.
        private val instanceLazy = lazy {TestSuiteRepository()}
        @JvmStatic
        @Synchronized
        fun getInstance(): TestSuiteRepository = instanceLazy.value
    }

    init {
        val components = e_2.a
        val placementsHandler: IPlacementsHandler = components.n()

        adapterPool = components.a()
        mainHandler = EventBus.eventBusMainThread
        executor = components.g()
        adapters = emptyList()
        initFuture = SettableFuture.create()
        placements = emptyList()

        placementsHandler.addPlacementsListener(executor, object : IPlacementsHandler.IPlacementsListener {
                override fun onPlacementContentUpdated() {
                }

                override fun onPlacementUpdated() {
                    // Each update replaces the whole list with new TestSuitePlacement wrappers,
                    // while content-only updates are ignored.
                    placements = placementsHandler.placements.map { TestSuitePlacement(it) }
                }
            },
        )
    }

    fun findPlacement(placementId: String?): TestSuitePlacement? {
        if (placementId == null) return null
        return placements.find { it.name == placementId }
    }

    /**
     * Loads the adapters once initialization is done.
     */
    fun loadAdaptersWhenReady() {
        val readyTask = Runnable {
            adapters = adapterPool.all
        }
        // If initFuture has already completed, the adapters load at once on the calling thread;
        // otherwise the task runs on the executor when it completes.
        if (initFuture.isDone) {
            readyTask.run()
        } else {
            initFuture.addListener(readyTask, executor)
        }
    }
}
