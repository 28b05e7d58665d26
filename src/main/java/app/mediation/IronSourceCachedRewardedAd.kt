/*
 * Wraps an ironSource demand-only rewarded instance so it can be shown through the mediation
 * display flow. show checks availability for the instance id. If the instance is ready, show
 * registers this ad in the router's cachedAds map under that id and then asks ironSource to show
 * it. Otherwise it sends NOT_READY. Either way the same AdDisplay is returned.
 */
package app.mediation

import ads.BaseDisplayableAd
import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.ironsource.mediationsdk.IronSource

class IronSourceCachedRewardedAd(
    private val instanceId: String,
    private val activityProvider: ActivityProvider,
    private val bridge: IronSourceRewardedCallbackRouter,
    metadataProvider: IronSourceInterceptor,
    val adDisplay: AdDisplay,
): BaseDisplayableAd() {
    /** Completed by the router when ironSource has loaded the instance. */
    val fetchFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()

    override fun show(): AdDisplay {
        Logger.debug("IronSourceCachedRewardedAd - show() called")

        if(!IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            // The entry is written before showing, so the router's map holds this ad by the time
            // ironSource starts the show; a later show of the same id replaces it.
            bridge.cachedAds[instanceId] = this
            IronSource.showISDemandOnlyRewardedVideo(instanceId)
        }

        return adDisplay

    }

    override fun isAvailable(): Boolean {
        return IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)
    }
}
