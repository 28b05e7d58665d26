/*
 * Runs one mediation fetch for a placement and pipes its result into the supplied future. Before
 * fetching, a request that is not from the test suite registers an auto-request retry for its
 * placement when auto requests are enabled for it. Later re-requests then follow the manager's
 * backoff intervals for the ad type. The fetch uses the request prepared with the manager's
 * defaults.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import java.util.concurrent.TimeUnit

/**
 * Implements () -> Unit, so running the task means calling it. The caller reads the result from
 * future.
 */
class MediationRequestTask(
    val request: MediationRequest,
    val manager: MediationManager,
    val adType: Constants.AdType,
    val placementId: Int,
    val future: SettableFuture<AuctionRequest>,
    val callback: ((ActivityProvider, MediationRequest) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        if (!request.isTestSuiteRequest) {
            val backoffIntervals: LongArray = MediationManager.getBackoffIntervals(manager, adType)
            val autoRequestCallback = AutoRequestCallback(callback, manager)
            val autoRequestManager: AutoRequestManager = MediationManager.getAutoRequestManager(manager)
            val requestAdType: Constants.AdType = request.adType
            val requestPlacementId: Int = request.placementId
            // schedules automatic re-requests for this placement, reusing an existing retry if there is one
            if (autoRequestManager.isAutoRequestEnabled(requestPlacementId, requestAdType)) {
                val state = autoRequestManager.stateFactory.create()
                val executor = autoRequestManager.executorService
                // The task is built on every call but is used only when a new retry is created. An
                // existing retry is reused as it is.
                val task = AutoRequestTask(autoRequestCallback, request, state, executor)
                val retries = autoRequestManager.retryManagers
                var retry: AutoRequestRetry? = retries[requestPlacementId]
                if (retry != null) {
                    // A stopped retry restarts with its backoff reset. A retry that is still
                    // running is left untouched.
                    if (retry.stopped) {
                        retry.stopped = false
                        retry.backoff.reset()
                    }
                } else {
                    // The backoff intervals are read as seconds.
                    retry = AutoRequestRetry(task, AutoRequestRetry.Backoff(backoffIntervals, TimeUnit.SECONDS), executor)
                }
                retries[requestPlacementId] = retry
            }
        }
        val preparedRequest = manager.prepareRequest(request, MediationManager.getRequestDefaults(manager))
        val placementsHandler: PlacementsHandler = MediationManager.getPlacementsHandler(manager)
        // The fetch's result is copied into future on the manager's executor.
        FutureUtils.forward(
            manager.fetch(placementsHandler, placementId, adType, preparedRequest),
            future,
            MediationManager.getExecutorService(manager)
        )
    }
}
