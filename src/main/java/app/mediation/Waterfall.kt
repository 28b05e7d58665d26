/*
 * Wraps each NetworkModel in a NetworkInstance that holds its latest fetch and network results.
 * start takes the first instance from the iterator and fetches it, or finishes at once when there
 * are no models. fetchNext gets the network's adapter from the pool, posts status 0 and fetches.
 * It then hands the earlier and the new result to a WaterfallFetchListener. finish sets
 * fetchFinished, logs the summary and completes the future with every instance that has a network
 * result.
 */
package app.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** One instance of the waterfall and its latest fetch result (pending until its network answers). */
class NetworkInstance(val network: NetworkModel) {
    @Volatile var fetchResult = FetchResult(System.currentTimeMillis(), PENDING)
    @Volatile var networkResult: NetworkResult? = null

    /** An instance still pending when the walk stops is skipped. */
    fun log(message: String) {
        Logger.debug("Waterfall - ${network.name} (${network.instanceId}) - $message")
        // The === check matches only the shared PENDING object, so any real result, even a failure
        // with the same text, is kept. After the first call marks an instance skipped, later calls
        // only log.
        if (fetchResult.fetchFailure === PENDING) fetchResult = FetchResult(System.currentTimeMillis(), FetchFailure(RequestFailure.SKIPPED, message))
    }

    companion object {
        val PENDING = FetchFailure(RequestFailure.NOT_YET_REQUESTED, "Pending")
    }
}

/** Walks a placement's traditional networks in order, one fetch at a time, until one fills. */
class Waterfall(
    val placement: Placement,
    models: List<NetworkModel>,
    private val adapterPool: AdapterPool,
    private val request: MediationRequest,
    private val executor: Executor,
) {
    enum class FetchOutcome { FILL, NO_FILL }

    val networks = models.map { NetworkInstance(it) }
    /**
     * There is a single iterator over networks, so every next() call moves the walk forward for
     * everyone.
     */
    val networkIterator = networks.iterator()
    val fetchFinished = AtomicBoolean(false)
    private val results = SettableFuture.create<List<NetworkResult>>()

    /**
     * Instances with no adapter, and those still pending or skipped, have no network result and
     * are left out.
     */
    val networkResults: List<NetworkResult> get() = networks.mapNotNull { it.networkResult }
    val summary: String get() = networks.joinToString { "${it.network.name}: ${it.fetchResult}" }

    /** The results of the walk, once it has finished. */
    fun start(): SettableFuture<List<NetworkResult>> {
        // With no models the future is already complete when it is returned.
        if (networkIterator.hasNext()) fetchNext(networkIterator.next(), false) else finish()
        return results
    }

    fun fetchNext(instance: NetworkInstance, fallback: Boolean) {
        val model = instance.network
        val adapter = adapterPool.a(model.name, true)
        val listener = WaterfallFetchListener(2, this, instance)
        // Taken before the result is overwritten, so the listener gets the state from before this
        // fetch.
        val previous = instance.fetchResult
        if (adapter == null) {
            // With no adapter, nothing is posted, and the listener is called straight away on the
            // calling thread instead of on executor.
            instance.fetchResult = FetchResult(System.currentTimeMillis(), FetchFailure(RequestFailure.ADAPTER_NOT_STARTED, "${model.name} not started"))
            listener.onFetchResults(previous, instance.fetchResult)
            return
        }
        recordStatus(instance, 0)
        // On executor, a success gives a null failure. Otherwise the fetch's own failure is used,
        // or, if there is none, an UNKNOWN failure with the error's message.
        adapter.fetch(FetchOptions(model.name, model.c, model.instanceId, request.internalBannerOptions)).addListener({ fetched, error ->
            val failure = if (fetched?.isSuccess == true) null else fetched?.fetchFailure ?: FetchFailure(RequestFailure.UNKNOWN, error?.message)
            val result = FetchResult(System.currentTimeMillis(), failure)
            instance.fetchResult = result
            // A network result is built for fills and failures alike.
            instance.networkResult = NetworkResult.Builder(result, model, adapter, request.requestId)
                .setCpm(model.cpm).setPricingValue(model.j).setDemandSource(adapter.marketingName).build()
            listener.onFetchResults(previous, result)
        }, executor)
    }

    fun finish() {
        fetchFinished.set(true)
        Logger.debug("Waterfall - finished: $summary")
        results.set(networkResults)
    }

    companion object {
        /** Posts an instance's status to the test suite: 0 fetching, 2 fill, 3 no fill, 4 timeout, 5 skipped. */
        @JvmStatic
        fun recordStatus(instance: NetworkInstance, status: Int) =
            WaterfallFetchContext.postInstanceStatus(instance.network, status, instance.network.j)
    }
}
