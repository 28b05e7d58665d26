// Stand-in for FairBid's MediationManager: the SDK's glue that requests placements through the app.mediation core and shows them.
package com.fyber.fairbid.mediation

import app.mediation.*
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.internal.c_2
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor

class MediationManager(
    val contextReference: ContextReference,
    val adapterPool: AdapterPool,
    val mediationConfig: MediationConfig,
    val placementsHandler: PlacementsHandler,
    val executor: ScheduledThreadPoolExecutor,
    val analyticsReporter: AnalyticsReporter,
    val screenUtils: ScreenUtils,
) {
    val events = AdShowEvents()
    val sessionTracker = e_2.b.E.value
    val clock = Utils.a_2()
    val fillManager = FillManager(executor, events, placementsHandler, analyticsReporter, sessionTracker, clock)
    val autoRequestManager = AutoRequestManager(executor, BackgroundPolicy())
    val listeners = ListenerRegistry()
    val listenerExecutor = ListenerExecutor()
    val bannerController = BannerController(events, analyticsReporter, executor, listenerExecutor, screenUtils, fillManager, contextReference)
    /** The IAB privacy strings, as the app's default preferences keep them. */
    val privacyStore = contextReference.applicationContext?.let { android.preference.PreferenceManager.getDefaultSharedPreferences(it) }
        .let { PrivacyStore(it, it) }
    val loadedFuture: SettableFuture<Boolean> = SettableFuture.create<Boolean>().apply { set(true) }
    /** The latest request result of each placement. */
    val results = ConcurrentHashMap<Int, SettableFuture<AuctionRequest>>()

    init {
        // The publisher's callbacks are posted on the sending thread, so they come in the order of their events.
        events.stream.addListener(BannerEventListener(autoRequestManager, listenerExecutor, listeners), Runnable::run)
        events.stream.addListener(FullscreenController(Constants.AdType.INTERSTITIAL, autoRequestManager, listeners, executor, listenerExecutor, sessionTracker), Runnable::run)
        events.stream.addListener(RewardedController(autoRequestManager, listeners, executor, listenerExecutor, sessionTracker), Runnable::run)
        events.stream.addListener(AdTransparencyReporter(analyticsReporter, adapterPool), executor)
        instance = this
    }

    fun prepareRequest(request: MediationRequest, defaults: Any?): MediationRequest = request

    /** Requests a placement: its waterfall, its non-traditional fetches and its auction. */
    fun fetch(handler: PlacementsHandler, placementId: Int, adType: Constants.AdType, request: MediationRequest): SettableFuture<AuctionRequest> {
        val start = System.currentTimeMillis()
        // The test suite hears the request start (message 15, the request's id) before its waterfall's statuses.
        if (EventBus.hasReceivers(15)) EventBus.eventBusMainThread.obtainMessage(15, request.requestId).sendToTarget()
        // The listeners hear the start before the waterfall can end.
        events.stream.sendEvent(AdShowEvents.RequestStartedEvent(adType, placementId))
        val placement = handler.getPlacementForId(placementId)
        val adUnit = placement.defaultAdUnit
        val fetchResults = FetchResult.a_2()
        val placementRequest = PlacementRequest(placement, adUnit, mediationConfig, request, clock, analyticsReporter, adapterPool, ImpressionsStore(),
            executor, ClockCache(clock), IdUtils(), c_2(), privacyStore, screenUtils, sessionTracker, fetchResults, ExchangeFallbackLoader(executor))
        val context = WaterfallFetchContext(request, placement, adUnit.networks.values.flatten(), adapterPool, placementRequest.impressionsStore,
            screenUtils, fetchResults, analyticsReporter, clock, executor)
        adUnit.networks[MediationType.NON_TRADITIONAL].orEmpty().forEach { model ->
            val fetch = FetchRequest(System.currentTimeMillis(), adType == Constants.AdType.REWARDED, SettableFuture.create())
            // Set on the fetch's own thread: the waterfall's end reads a fetch not yet done as a timeout.
            adapterPool.a(model.name, true)?.fetch(FetchOptions(model.name, adType, model.instanceId, request.internalBannerOptions))
                ?.addListener({ r, _ -> fetch.fetchResultFuture.set(if (r?.isSuccess == true) fetchResults.a() else fetchResults.a(r?.fetchFailure ?: com.fyber.fairbid.common.lifecycle.FetchFailure.UNKNOWN)) }, Runnable::run)
            context.pendingResults[model] = fetch
        }
        val out = SettableFuture.create<AuctionRequest>()
        Waterfall(placement, adUnit.networks[MediationType.TRADITIONAL].orEmpty(), adapterPool, request, executor).start()
            .addListener(PlacementRequestListener(placementRequest, context, start, LinkedHashMap(adUnit.networks), out), executor)
        events.stream.sendEvent(AdShowEvents.FetchEvent(adType, placementId, out))
        return out
    }

    /** Requests a placement, with auto-request set up for it. */
    fun a(request: MediationRequest, callback: ((ActivityProvider, MediationRequest) -> Unit)?): SettableFuture<AuctionRequest> {
        val future = SettableFuture.create<AuctionRequest>()
        results[request.placementId] = future
        executor.execute(MediationRequestTask(request, this, request.adType, request.placementId, future, callback))
        return future
    }

    /** The public request of a full-screen placement: its controller tells the listener the start, then whether it is available. */
    fun b(request: MediationRequest) {
        a(request, null)
    }

    /** Shows a requested placement; the callback gets the outcome and the placement's show. */
    fun show(placementId: Int, callback: (DisplayResult, PlacementShow, AdDisplay) -> Unit) {
        val result = results[placementId]?.takeIf { it.isDone }?.get() ?: return
        fillManager.handleDisplayRequest(DisplayRequest(result.mediationRequest, result), 5000, null, callback)
    }

    companion object {
        @JvmStatic lateinit var instance: MediationManager
        /** The running manager, if one was made. */
        @JvmStatic fun running(): MediationManager? = if (::instance.isInitialized) instance else null
        @JvmStatic fun getBackoffIntervals(mm: MediationManager, adType: Constants.AdType) = longArrayOf(10, 20, 40, 80, 160, 300)
        @JvmStatic fun getAutoRequestManager(mm: MediationManager) = mm.autoRequestManager
        @JvmStatic fun getRequestDefaults(mm: MediationManager): Any? = null
        @JvmStatic fun getPlacementsHandler(mm: MediationManager) = mm.placementsHandler
        @JvmStatic fun getExecutorService(mm: MediationManager) = mm.executor
        @JvmStatic fun a(mm: MediationManager): ActivityProvider = mm.contextReference
        @JvmStatic fun b(mm: MediationManager) = mm.analyticsReporter
        /** Runs an action for the mediation side. */
        @JvmStatic fun b(action: () -> Unit) = action()
        @JvmStatic fun d(mm: MediationManager) = mm.executor
        @JvmStatic fun f(mm: MediationManager) = mm
        @JvmStatic fun h(mm: MediationManager) = mm.sessionTracker
        @JvmStatic fun getSessionTracker(mm: MediationManager) = mm.sessionTracker
        @JvmStatic fun getEventReporter(mm: MediationManager) = mm.analyticsReporter
        @JvmStatic fun getMediationConfig(mm: MediationManager) = mm.mediationConfig
        @JvmStatic fun getReportParams(mm: MediationManager): Map<String, String?> = mapOf("user_id" to com.fyber.fairbid.user.UserInfo.getRawUserId())
    }
}
