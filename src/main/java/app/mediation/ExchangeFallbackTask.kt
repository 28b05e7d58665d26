/*
 * Tries the exchange fallback for a placement show by loading it for the mediation request. On a
 * successful fill it records the fill as the owner's winner, together with a winner type and show
 * time, and passes it to onFallbackAvailable. With no fill, or with a failed fetch, control
 * returns to owner.tryFallbacks with the first fallback mode dropped, so the remaining modes are
 * tried in order.
 */
package app.mediation

import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest

internal class ExchangeFallbackTask(
    private val exchangeFallback: AdStateMachine,
    private val owner: PlacementShow,
    private val onFallbackAttempt: (com.fyber.fairbid.mediation.display.NetworkModel, ShowTime, PlacementShow.WinnerSource) -> Unit,
    private val onFallbackAvailable: (com.fyber.fairbid.mediation.NetworkResult?) -> Unit,
    private val fallbackModes: List<FallbackMode>,
    private val mediationRequest: MediationRequest,
) : Runnable {

    override fun run() {
        Logger.debug("PlacementShow - Checking exchange fallback")
        val fallbackFill = exchangeFallback.load(
            mediationRequest,
            PlacementShow.ExchangeFallbackFill(owner, onFallbackAttempt),
        )
        if (fallbackFill == null) {
            // drop(1) on an empty or one-element list yields an empty list, which leaves no modes
            // to try.
            owner.tryFallbacks(fallbackModes.drop(1), mediationRequest, onFallbackAttempt, onFallbackAvailable)
            return
        }
        if (fallbackFill.fetchResult.isSuccess()) {
            owner.winnerType = PlacementShow.WinnerSource.EXCHANGE_FALLBACK
            // The loaded auction result's show time wins when there is one; otherwise the
            // current wall-clock time is used.
            val now = exchangeFallback.getAuctionResult()?.showTime() ?: ShowTime.Timestamp(System.currentTimeMillis())
            owner.winner = fallbackFill
            owner.showTime = now
            Logger.debug("PlacementShow - Exchange fallback is available, proceeding...")
            onFallbackAvailable.invoke(fallbackFill)
        } else {
            owner.tryFallbacks(fallbackModes.drop(1), mediationRequest, onFallbackAttempt, onFallbackAvailable)
        }
    }
}
