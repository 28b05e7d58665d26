/*
 * Keeps at most one banner view per placement id and tracks which screen location each shown
 * banner occupies, so two placements cannot hold the same position or container. Requests enter
 * through loadBanner, which wraps the options in a MediationRequest and passes it to
 * displayBanner. displayBanner then reuses the existing view by swapping its location, replaces it
 * with a fresh one, or rejects the request with a failed lifecycle event. bannerViews and
 * containerPositions change together: each path that adds, moves, hides or destroys a view also
 * adds or removes its location key. A stream listener records the latest single-display lifecycle
 * event per placement for later impression events.
 */
package app.mediation

import android.app.Activity
import android.view.View
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FailedDisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor

class BannerController(
    val lifecycleEvents: AdShowEvents,
    val analyticsReporter: AdSessionManager,
    val executorService: ScheduledThreadPoolExecutor,
    val listenerExecutor: ListenerExecutor?,
    val screenUtils: ScreenUtils,
    val displayManager: FillManager,
    private val activityProvider: ContextReference
) : AdController {
    /**
     * Placement id to its current view. A hidden view stays here, while destroyBanner removes it.
     */
    val bannerViews = ConcurrentHashMap<Int?, BannerView>()
    /**
     * Location key to the placement id that occupies it. The key is the container's hashCode when
     * the options carry a container, otherwise the integer position. A location is free exactly
     * when its key is absent.
     */
    val containerPositions = ConcurrentHashMap<Int?, Int?>()
    /**
     * Last lifecycle event per placement whose type does not allow multiple displays. It is read
     * when a swapped banner is shown and attached to its impression event, and it is null there if
     * no such event has arrived yet.
     */
    val placementResults = ConcurrentHashMap<Int?, AdShowEvents.AdShowLifecycleEvent?>()
    init {
        // The listener runs on executorService, so this map is written from that executor while
        // displayBanner reads it from the caller's thread.
        lifecycleEvents.stream.addListener({ adShowLifecycleEvent ->
            if (adShowLifecycleEvent is AdShowEvents.AdShowLifecycleEvent) {
                val instanceId = adShowLifecycleEvent.placementId
                // Events whose type allows multiple displays are ignored, so they never overwrite
                // the stored result.
                if (!adShowLifecycleEvent.adShowEventType.allowsMultipleAdDisplays()) {
                    placementResults.put(Integer.valueOf(instanceId), adShowLifecycleEvent)
                }
            }
        }, executorService)
    }

    /**
     * Picks one of four outcomes from the placement's existing view and the requested location. It
     * swaps the existing view to the new location, replaces the view when other options changed,
     * rejects the request because another banner holds the location, or creates a first view.
     * Options missing on the request are created empty and stored back on it.
     */
    override fun displayBanner(activity: Activity, mediationRequest: MediationRequest) {
        val placementId: Int = mediationRequest.getPlacementId()
        val bannerView: BannerView? = bannerViews.get(Integer.valueOf(placementId))
        val bannerOptions: InternalBannerOptions = mediationRequest.getInternalBannerOptions()
            ?: InternalBannerOptions().also { mediationRequest.setInternalBannerOptions(it) }
        // A view being destroyed or not visible counts as holding no location and gives (false,
        // null). Otherwise the location key is looked up. For a request at position 1 while
        // containerPositions maps 1 to placement 7, the pair is (true, 7).
        val current: Pair<Boolean, Int?> =
            if (bannerView != null && (bannerView.waitingDestroy.get() || bannerView.visibility != View.VISIBLE)) {
                Pair(false, null)
            } else {
                val possibleContainerId: Int =
                    if (bannerOptions.container != null) bannerOptions.container.hashCode() else bannerOptions.position
                val contains: Boolean = containerPositions.containsKey(possibleContainerId)
                if (contains) Pair(true, containerPositions.get(possibleContainerId)!!) else Pair(false, null)
            }
        val hasBannerAtLocation: Boolean = current.first
        val containerId: Int? = current.second
        // A view pending destruction is treated as absent, so the request falls through to the
        // reject or create branches below.
        if (bannerView != null && !bannerView.waitingDestroy.get()) {
            if (bannerView.internalBannerOptions.equalsExceptPositionOrContainer(bannerOptions)) { // if current/old banner options eq to the new ones
                // Only a change of location is handled in place. The occupied check also matches
                // when this same placement already sits at the location, and in that case the call
                // only logs.
                if (hasBannerAtLocation)
                Logger.debug("BannerController - can't swap views now, banner (placement id - $containerId) is currently using it")
                else
                if (!bannerView.loadedFuture.isDone)
                Logger.warn("BannerController - can't swap views now, banner (placement id - $containerId) is not yet loaded")
                else
                {
                    Logger.debug("BannerController - swapping views")
                    val oldBannerOptions: InternalBannerOptions = bannerView.internalBannerOptions
                    // A container wins first. Then the Unity framework gets its own placement, and
                    // otherwise the default placement by position is used.
                    val swapPlacement: BannerPlacement =
                        if (bannerOptions.container != null) BannerContainer(bannerOptions.container) else if ("unity3d" == Framework.framework) UnityBannerPlacement(
                            bannerOptions,
                            screenUtils,
                            this
                        ) else DefaultBannerPlacement(bannerOptions)
                    // Location bookkeeping changes only when swapViews reports success. The old
                    // key is removed before the new one is added, so a swap to the same key still
                    // ends registered.
                    if (bannerView.swapViews(bannerOptions, swapPlacement)) {
                        if (oldBannerOptions.container != null) containerPositions.remove(
                            oldBannerOptions.container?.hashCode() ?: 0
                        ) else containerPositions.remove(oldBannerOptions.position)
                        bannerViews.put(Integer.valueOf(placementId), bannerView)
                        val newOptions: InternalBannerOptions = bannerView.internalBannerOptions
                        if (newOptions.container != null) containerPositions.put(
                            Integer.valueOf(newOptions.container?.hashCode() ?: 0),
                            Integer.valueOf(placementId)
                        ) else containerPositions.put(newOptions.position, placementId)
                    }
                    // show and the impression event run even when swapViews returned false.
                    bannerView.show()
                    val adShowLifecycleEvent: AdShowEvents.AdShowLifecycleEvent? =
                        placementResults.get(Integer.valueOf(placementId))
                    lifecycleEvents.stream.sendEvent(
                        AdShowEvents.AdImpressionEvent(
                            mediationRequest.placementId,
                            adShowLifecycleEvent
                        )
                    )
                }
            } else { // if current/old banner options not eq to the new ones
                // Any other option change discards the old view and frees its location before a
                // new view is built.
                destroyBanner(placementId)
                Logger.debug("BannerController - Creating a new banner ad")
                val newBannerView = BannerView(
                    activity,
                    placementId,
                    mediationRequest,
                    this,
                    executorService,
                    listenerExecutor,
                    displayManager,
                    analyticsReporter,
                    activityProvider
                )
                // The view and its location are registered before load starts. A request from
                // another placement for the same location during loading is therefore rejected.
                bannerViews.put(Integer.valueOf(placementId), newBannerView)
                val newOptions: InternalBannerOptions = newBannerView.internalBannerOptions
                if (newOptions.container != null) containerPositions.put(
                    Integer.valueOf(newOptions.container.hashCode()),
                    Integer.valueOf(placementId)
                ) else containerPositions.put(newOptions.position, placementId)
                val placementOptions: InternalBannerOptions = newBannerView.internalBannerOptions
                val internalPlacement: BannerPlacement =
                    if (placementOptions.container != null) BannerContainer(placementOptions.container) else if ("unity3d" == Framework.framework) UnityBannerPlacement(
                        placementOptions,
                        screenUtils,
                        this
                    ) else DefaultBannerPlacement(placementOptions)
                // The placement is chosen in the same container, Unity, default order as in the
                // swap path.
                newBannerView.load(activity, internalPlacement)
            }
        } else if (hasBannerAtLocation) {
                // Reached when this placement has no usable view and another banner holds the
                // location. The request fails with a CANCELED display result on the lifecycle
                // stream, and nothing is created.
                val adType: Constants.AdType = Constants.AdType.BANNER
                val error = DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    "There's already a banner (placement id - $containerId) at this location. Please destroy it first.",
                    RequestFailure.CANCELED
                )
                val failedResult = FailedDisplayResult(error)
                lifecycleEvents.stream.sendEvent(
                    AdShowEvents.AdShowLifecycleEvent(
                        placementId,
                        failedResult,
                        adType
                    )
                )
        } else { // now, do the same as in the "if"
                // There is no view, or the view is awaiting destruction, and the location is free.
                // A new banner is built and loaded as in the replace path, but destroyBanner is
                // not called first.
                Logger.debug("BannerController - Creating a new banner ad")
                val newBannerView = BannerView(
                    activity,
                    placementId,
                    mediationRequest,
                    this,
                    executorService,
                    listenerExecutor,
                    displayManager,
                    analyticsReporter,
                    activityProvider
                )
                bannerViews.put(Integer.valueOf(placementId), newBannerView)
                val newOptions: InternalBannerOptions = newBannerView.internalBannerOptions
                if (newOptions.container != null) containerPositions.put(
                    Integer.valueOf(newOptions.container.hashCode()),
                    Integer.valueOf(placementId)
                ) else containerPositions.put(newOptions.position, placementId)
                val placementOptions: InternalBannerOptions = newBannerView.internalBannerOptions
                val internalPlacement: BannerPlacement =
                    if (placementOptions.container != null) BannerContainer(placementOptions.container) else if ("unity3d" == Framework.framework) UnityBannerPlacement(
                        placementOptions,
                        screenUtils,
                        this
                    ) else DefaultBannerPlacement(placementOptions)
                newBannerView.load(activity, internalPlacement)
        }
    }

    /**
     * Synchronized on the controller, as are refreshBanner and destroyBanner, so these calls do
     * not interleave. hide and direct displayBanner calls take no lock.
     */
    @Synchronized
    override fun loadBanner(bannerOptions: BannerOptions, activity: Activity, placementId: Int) {
        val request = MediationRequest(Constants.AdType.BANNER, placementId)
        request.internalBannerOptions = bannerOptions.internalOptions
        displayBanner(activity, request)
    }

    /**
     * Hiding a view that is already GONE does nothing, so its location is not removed twice. A
     * hidden view later passed to displayBanner counts as holding no location. If that view is
     * loaded and its options are unchanged, it is swapped back in and shown.
     */
    override fun hide(placementId: Int) {
        val view: BannerView? = bannerViews[placementId]
        if (view != null) {
            // Hiding releases the location for other banners, but the view stays in
            // bannerViews.
            if (view.visibility != View.GONE) { // not hidden
                val options: InternalBannerOptions = view.internalBannerOptions
                if (options.container != null)
                containerPositions.remove(options.container?.hashCode() ?: 0
                )
                else containerPositions.remove(options.position)
                view.hide()
            }
        }
    }

    /**
     * Each call records a refresh request. The reported interval is the request's
     * bannerRefreshInterval only in AUTO mode and 0 otherwise. Only MANUAL mode with a
     * ManualRetryManager actually retries.
     */
    @Synchronized
    override fun refreshBanner(
        placementId: Int
    ) {
        val view = bannerViews[placementId]
        if (view != null) {
            val refreshMode: BannerOptions.RefreshMode? =
                view.mediationRequest.internalBannerOptions?.refreshMode
            var refreshInterval = 0
            if (refreshMode === BannerOptions.RefreshMode.AUTO) {
                refreshInterval = view.mediationRequest.bannerRefreshInterval
            }

            view.analyticsReporter.trackRefreshRequest(view.mediationRequest, refreshInterval)
            if (refreshMode === BannerOptions.RefreshMode.MANUAL) {
                if (view.retryManager is ManualRetryManager) {
                     Logger.debug(
                        "BannerView - Banner manual refresh called, let's proceed with the refresh."
                    )
                    (view.retryManager as ManualRetryManager).retry()
                } else {
                    Logger.debug(
                        "BannerView - Banner manual refresh called now but for some unknown reason, the retry manager is not set to be manual, not proceeding with the refresh now. \uD83E\uDD84"
                    )
                }
            } else {
                // Any non-MANUAL mode, null included, is also tracked as skipped. In the MANUAL
                // case with another retry manager, the call only logs.
                Logger.debug(
                      "BannerView - Banner manual refresh called now but the banner is on refresh mode [$refreshMode], not performing a refresh now."
                )

                view.analyticsReporter.trackRefreshSkipped(view.mediationRequest, refreshInterval)
            }
        }
    }

    /**
     * The view leaves bannerViews at once. Its location is freed and the view destroyed only when
     * prepareForDestroy returns true.
     */
    @Synchronized
    override fun destroyBanner(placementId: Int) {
        val view: BannerView? = bannerViews.remove(placementId)
        if (view != null) {
            if (view.prepareForDestroy())
            {
                val options: InternalBannerOptions = view.internalBannerOptions
                if (options.container != null) containerPositions.remove(options.container?.hashCode() ?: 0
                ) else containerPositions.remove(options.position)
                view.destroy()
            }
        }
    }
}
