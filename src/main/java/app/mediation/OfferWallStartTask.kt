/*
 * Offer wall start task that lets the offer wall start options skip the advertising id lookup.
 */
package app.mediation

import com.fyber.fairbid.ads.OfferWallStartOptions
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import java.util.concurrent.TimeUnit

class OfferWallStartTask(
    contextReference: ContextReference,
    activityProvider: ContextReference,
    val startOptions: OfferWallStartOptions,
    fairBidStartOptions: FairBidStartOptions,
    fetchResultContext: FetchResultContext
) : BaseStartTask(
    contextReference,
    activityProvider,
    fairBidStartOptions,
    fetchResultContext
) {

    /**
     * Returns null at once when the advertising id is disabled. Otherwise it waits up to
     * timeoutMillis on future. A timeout or other failure is only traced, and the previously
     * stored advertisingInfo is returned. Success replaces the stored value, with null if future
     * itself is null.
     */
    override fun awaitAdvertisingInfo(timeoutMillis: Long): AdvertisingInfo? {
        if (startOptions.isAdvertisingIdDisabled) return null

        val result = runCatching {
            future?.get(timeoutMillis, TimeUnit.MILLISECONDS)
        }

        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            Logger.trace(throwable)
        } else {
            advertisingInfo = result.getOrNull()
        }
        return advertisingInfo
    }
}
