/*
 * Stands in for a mediation loader that never loads. Every query returns an empty or negative
 * answer, and the status stays at REQUESTING.
 */
package app.mediation

import app.mediation.AdStateMachine.AdState
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest

/**
 * A no-op implementation of [AdStateMachine].
 */
class NoOpMediationLoader : AdStateMachine {
    /**
     * Returns null and never calls the callback.
     */
    override fun load(
        loaderMediationRequest: MediationRequest,
        callback: (auctionResult: AuctionResult) -> Unit
    ): NetworkResult? = null

    override fun cancel() {}
    override fun getAuctionResult() = null
    override fun setListener(listener: AdStateMachine.AdStateObserver) {}
    /**
     * Always REQUESTING, which does not change because cancel() does nothing.
     */
    override fun getStatus(): AdState = AdState.REQUESTING
    override fun getPrice(): Double? = null
    override fun isReady() = false
}
