/*
 * Binds whichever display a fallback produces. With a NetworkResult, the ad is shown via
 * showNetworkAd and that display is bound. With null, the preset fallbackDisplay is bound instead,
 * so each call makes exactly one bindAdDisplay call.
 */
package app.mediation

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult

class PlacementShowFallback(
    private val displayManager: PlacementShow,
    private val onFallbackFailed: () -> Unit,
    private val fallbackDisplay: AdDisplay
) : Function1<NetworkResult?, Unit> {
    override fun invoke(networkResult: NetworkResult?) {
        networkResult?.let { fallback ->
            val fallbackDisplay = displayManager.showNetworkAd(fallback, onFallbackFailed)
            displayManager.bindAdDisplay(fallbackDisplay)
        } ?: run {
            Logger.debug("PlacementShow - No available fallback to show")
            displayManager.bindAdDisplay(fallbackDisplay)
        }
    }
}
