package app.mediation

import android.os.Handler
import android.os.Looper
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/** Runs the publisher's callbacks on the main thread. */
class ListenerExecutor(private val handler: Handler = Handler(Looper.getMainLooper())) : Executor {
    override fun execute(command: Runnable) { handler.post(command) }

    /** Posts the callback, or runs it at once when asked and already on the main thread. */
    fun submit(command: Runnable, now: Boolean) {
        if (now && Looper.myLooper() == handler.looper) command.run() else execute(command)
    }

    companion object {
        @JvmStatic fun create() = ListenerExecutor()
    }
}

/** Placements with a request or a show pending. */
class PlacementStore {
    val pending: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    val showing: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    fun removePending(placementId: Int) = pending.remove(placementId)
    fun remove(placementId: Int) = showing.remove(placementId)
}

/** Requests in flight by placement id, with their start time. */
class RequestRegistry {
    @JvmField val requests: MutableMap<Int, Long> = ConcurrentHashMap()
}

/** Impression data of a filled show. */
class NetworkImpressionData(
    private val result: NetworkResult,
    private val payout: Double,
    private val depth: Int,
) : ImpressionData {
    override fun getPlacementType() = result.networkModel.c.placementType
    override fun getImpressionDepth() = depth
    override fun getImpressionId() = result.requestId.toString()
    override fun getNetPayout() = payout
    override fun getDemandSource(): String? = result.demandSource ?: result.networkModel.name
}

object ImpressionDataFactory {
    @JvmStatic
    fun create(result: NetworkResult, payout: Double, tracker: UserSessionTracker): ImpressionData =
        NetworkImpressionData(result, payout, tracker.currentSession.impressionsFor(result.networkModel.c))
}

/** Impression data of a show with no fill: what is known of the placement. */
class FallbackImpressionData(
    private val placementType: String,
    private val depth: Int,
    val placementName: String?,
    private val requestId: Int,
) : ImpressionData {
    override fun getPlacementType() = placementType
    override fun getImpressionDepth() = depth
    override fun getImpressionId() = requestId.toString()
    override fun getNetPayout() = 0.0
    override fun getDemandSource(): String? = null
}

/** Something cached that expires time-to-live after its creation. */
interface Expirable {
    val creationTime: Long
    fun timeToLive(): Long
    fun getExpirationTime(): Number = creationTime + timeToLive()
}

/** Drops an expired entry from its cache. */
internal class CacheExpiryListener(private val cache: ExpirableCache, private val expirable: Expirable) : ExpiryWatcher.Callback {
    override fun onDone() { cache.entries.remove(expirable) }
    override fun onCancelled() { cache.entries.remove(expirable) }
}

/** Device ids sent with an auction. */
class IdUtils(val advertisingId: String? = null)

/** Impressions shown per network instance; listeners hear when an impression is stored. */
class ImpressionsStore {
    val impressions: MutableMap<String, Int> = ConcurrentHashMap()
    private val updated = com.fyber.fairbid.common.concurrency.SettableFuture.create<Boolean>()

    fun store(instanceId: String) {
        impressions.merge(instanceId, 1, Int::plus)
        updated.set(true)
    }

    fun addImpressionStoreUpdatedListener(listener: com.fyber.fairbid.common.concurrency.SettableFuture.Listener<in Boolean>, executor: Executor) =
        updated.addListener(listener, executor)
}
