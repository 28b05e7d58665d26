/*
 * Answers whether a network may proceed under its FetchConstraintsWhileOnScreen setting, given
 * what showState reports; true means no conflicting entry was found, and each checked case logs
 * its result.
 */
package app.mediation

import com.fyber.fairbid.common.lifecycle.c_2
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen
import com.fyber.fairbid.mediation.display.NetworkModel

/**
 * FetchConstraintsWhileOnScreen Helper to check a network for current constraints.
 */
object ConstraintsChecker {

    /**
     * The when has no else branch, so every FetchConstraintsWhileOnScreen value must have a case
     * here or the code won't compile.
     */
    @JvmStatic
    fun canShow(
        constraints: FetchConstraintsWhileOnScreen,
        showState: c_2,
        placementId: String,
        adType: Constants.AdType,
        networkName: String
    ): Boolean = when (constraints) {
        FetchConstraintsWhileOnScreen.NONE -> true
        // ALL passes only when showState.c holds no elements, whatever their ad type or placement.
        FetchConstraintsWhileOnScreen.ALL -> showState.c.isEmpty()
        FetchConstraintsWhileOnScreen.ADTYPE -> {
            // Each element is cast to NetworkModel, and a different element type throws
            // ClassCastException; the placement id plays no part here.
            val isShowing = showState.c.any { (it as NetworkModel).c == adType }
            Logger.debug("NetworkAdapter - ($networkName) is ($adType) showing? $isShowing")
            !isShowing
        }
        FetchConstraintsWhileOnScreen.BANNER_INSTANCE -> {
            // For example, an INTERSTITIAL request returns true without consulting showState,
            // while a BANNER request gets the same check as INSTANCE.
            if (adType == Constants.AdType.BANNER) {
                val isShowing = showState.a(adType, placementId)
                Logger.debug("NetworkAdapter - ($networkName) is ($adType -> $placementId) showing? $isShowing")
                !isShowing
            } else {
                true
            }
        }
        // INSTANCE applies the placement-level check to every ad type.
        FetchConstraintsWhileOnScreen.INSTANCE -> {
            val isShowing = showState.a(adType, placementId)
            Logger.debug("NetworkAdapter - ($networkName) is ($adType -> $placementId) showing? $isShowing")
            !isShowing
        }
    }
}
