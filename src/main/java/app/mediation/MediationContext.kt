/*
 * Holds the shared mediation dependencies as read-only fields: configuration, adapter pool,
 * executor, analytics, clock, id and privacy helpers, screen utilities, fetch result factory and
 * expiration cache. It also holds a concurrent map of pending requests, whose values are
 * AdStateMachine.
 */
package app.mediation

import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.internal.c_2
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor

class MediationContext(
    val mediationConfig: MediationConfig,
    val adapterPool: AdapterPool,
    val executor: ScheduledThreadPoolExecutor,
    val analyticsReporter: AnalyticsReporter,
    val clockHelper: Utils.a_2,
    val idUtils: IdUtils,
    val trackingIdsUtils: c_2,
    val privacyStore: PrivacyStore,
    val screenUtils: ScreenUtils,
    val fetchResultFactory: FetchResult.a_2,
    val expirationManager: ExpirableCache
) {
    /**
     * ConcurrentHashMap lets several threads add and remove entries without outside locking. It
     * rejects null keys and null values.
     */
    val pendingRequests = ConcurrentHashMap<Any, AdStateMachine>()

    companion object {
        @JvmField
        val instance = NoOpMediationLoader()
    }
}
