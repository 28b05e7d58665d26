package app.mediation

import com.applovin.exoplayer2.a.b0_2
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService

/**
 * The interstitial (or, below, rewarded) ads' controller: the lifecycle events of its placements reach
 * the publisher's listener of that ad type, each callback once, on the main thread. A request that ends
 * unfilled is requested again after the next auto-request interval; a fill stops that.
 */
open class FullscreenController(
    adType: Constants.AdType,
    val autoRequestController: AutoRequestController,
    val listenerHolder: ListenerRegistry,
    scheduler: ScheduledExecutorService,
    mainExecutor: ListenerExecutor,
    sessionTracker: UserSessionTracker,
) : BaseLifecycleEventConsumer(adType, PlacementStore(), scheduler, mainExecutor, RequestRegistry(), sessionTracker) {
    /** Each placement's latest fetch, and the placements whose latest show ended without a display. */
    private val fetches = ConcurrentHashMap<Int, SettableFuture<*>>()
    private val failedShows: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    private val interstitial get() = listenerHolder.interstitialListener.get()?.takeIf { adType == Constants.AdType.INTERSTITIAL }
    private val rewarded get() = listenerHolder.rewardedListener.get()?.takeIf { adType == Constants.AdType.REWARDED }

    override fun onEvent(eventType: Any?) {
        if ((eventType as AdShowEvents.AdEvent).adType == adType) when (eventType) {
            is AdShowEvents.FetchEvent -> fetches[eventType.placementId] = eventType.future
            is AdShowEvents.AdShowLifecycleEvent -> if (eventType.deferred && !eventType.displayResult.isSuccess) failedShows.add(eventType.placementId)
        }
        super.onEvent(eventType)
    }

    override fun onRequestStarted(placementId: Int) {
        interstitial?.onRequestStart("$placementId")
        rewarded?.onRequestStart("$placementId")
    }

    /** The placement is available when its fetch has a winner. */
    override fun onDisplayFinished(placementId: Int, fillRequired: Boolean) {
        val id = "$placementId"
        if (runCatching { (fetches.remove(placementId)?.get() as AuctionRequest?)?.winner() }.getOrNull() != null) {
            autoRequestController.onSuccess(placementId)
            interstitial?.onAvailable(id)
            rewarded?.onAvailable(id)
        } else {
            autoRequestController.onFailure(placementId, adType)
            interstitial?.onUnavailable(id)
            rewarded?.onUnavailable(id)
        }
    }

    /** A show that ended: a failed one is told here; a displayed one at its impression. */
    override fun onShown(placementId: Int, impressionData: ImpressionData) {
        if (!failedShows.remove(placementId)) return
        interstitial?.onShowFailure("$placementId", impressionData)
        rewarded?.onShowFailure("$placementId", impressionData)
    }

    override fun onImpressionRecorded(placementId: Int, impressionData: ImpressionData) {
        interstitial?.onShow("$placementId", impressionData)
        rewarded?.onShow("$placementId", impressionData)
    }

    override fun onClosed(placementId: Int) {
        interstitial?.onHide("$placementId")
        rewarded?.onHide("$placementId")
    }

    override fun onClicked(placementId: Int) {
        interstitial?.onClick("$placementId")
        rewarded?.onClick("$placementId")
    }

    /** The placement's outward display: the winner's display or, after a failed show, its fallback's. */
    override fun registerDisplayCallbacks(event: AdShowEvents.AdShowLifecycleEvent) =
        super.registerDisplayCallbacks(AdShowEvents.AdShowLifecycleEvent(event.placementShow, event.placementShow.adDisplay))
}

/** The rewarded ads' controller: its display's reward also reaches the publisher's onCompletion. */
class RewardedController(
    autoRequestController: AutoRequestController,
    listenerHolder: ListenerRegistry,
    scheduler: ScheduledExecutorService,
    mainExecutor: ListenerExecutor,
    sessionTracker: UserSessionTracker,
) : FullscreenController(Constants.AdType.REWARDED, autoRequestController, listenerHolder, scheduler, mainExecutor, sessionTracker) {
    override fun registerDisplayCallbacks(event: AdShowEvents.AdShowLifecycleEvent) {
        super.registerDisplayCallbacks(event)
        event.placementShow.adDisplay.rewardListener.addListener(b0_2(event.placementId, 0, this), mainExecutor)
    }
}
