/*
 * Wraps one ironSource demand-only interstitial instance as a displayable ad. show and isAvailable
 * both ask the ironSource SDK whether instanceId is ready. When the instance is ready, show
 * registers this object in interstitialState.loadedAds under that id and then starts the SDK's
 * show. It returns the same AdDisplay in both cases.
 */
package app.mediation

import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.ironsource.mediationsdk.IronSource

import ads.BaseDisplayableAd

class IronSourceCachedInterstitialAd(
    private val instanceId: String,
    private val activityProvider: ActivityProvider,
    private val interstitialState: InterstitialState,
    metadataProvider: IronSourceInterceptor,
    val adDisplay: AdDisplay,
) :
        BaseDisplayableAd() {

    /** Completed by DemandOnlyInterstitialCache when ironSource has loaded the instance. */
    val fetchFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()

    override fun show(): AdDisplay {
        Logger.debug("IronSourceCachedInterstitialAd - show() called")

        // When the instance is not ready, NOT_READY is sent on the display's stream and the SDK's
        // show is never called.
        if (!IronSource.isISDemandOnlyInterstitialReady(instanceId)) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            // The registration comes before the show call, so the entry is already present while
            // the SDK show runs; a later show with the same id replaces it.
            interstitialState.loadedAds[instanceId] = this
            IronSource.showISDemandOnlyInterstitial(instanceId)
        }

        return adDisplay
    }

    override fun isAvailable() = IronSource.isISDemandOnlyInterstitialReady(instanceId)

}
