/*
 * Runs one of eight separate jobs as a Runnable, casting first and second to the types that each
 * kind expects, so a wrong pairing fails with ClassCastException only when run. Kind 1 fills the
 * ad request with extras, framework info and install metrics. It then wraps a load task in
 * pausable and backoff-retry layers, registers the outer task and starts it. Kinds 2 to 7 fetch an
 * ad, load or display a banner, complete a future, or forward a listener callback. Any other kind
 * refreshes a network status screen's lists.
 */
package app.mediation

import com.fyber.fairbid.ads.mediation.MediatedNetwork
import com.fyber.fairbid.ads.mediation.MediationStartedListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.concurrent.Callable

/**
 * Runnable that performs one of several tasks on [first] and [second]; [kind] selects which one.
 */
internal class BackgroundTask(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val request = first as AdRequestBuilder
                val controller = second as AdLoadController
                // Copies any extras the controller's provider returns into the request; a null
                // result leaves the request's extras as they are.
                controller.extrasProvider.extras()?.let { request.extras.putAll(it) }
                val framework = Framework.framework
                // Framework info is attached only for a non-null framework other than "native". A
                // name missing from the type map throws IllegalArgumentException with that name as
                // the message, and a null plugin version becomes "unknown".
                if (framework != null && framework !== "native") {
                    val frameworkType = FrameworkInfo.Type.byName[framework]
                        ?: throw IllegalArgumentException(framework)
                    request.frameworkInfo = FrameworkInfo(
                        frameworkType,
                        Framework.frameworkVersion,
                        Framework.pluginVersion ?: "unknown",
                    )
                }
                // Install metrics are attached only when the controller's request type is 1.
                if (controller.requestType == 1) {
                    request.installMetrics =
                        (com.fyber.fairbid.internal.e_2.b.A.value as InstallMetricsManager).currentMetrics()
                }
                // The work is layered: the load task runs inside a pausable task, which uses the
                // factory's state provider and executor. That task is in turn retried with backoff
                // on the controller's executor service, using the default config.
                val loadTask = LoadTask(0, controller, request)
                val pausableTask = PausableTask(
                    loadTask,
                    controller.pausableTaskFactory.stateProvider.get(),
                    controller.pausableTaskFactory.executor,
                )
                val backoffRetryTask = BackoffRetryTask(
                    pausableTask,
                    controller.executorService,
                    AdLoadController.Config.DEFAULT,
                )
                // Adds the retry task to the controller's registry before calling start, so it is
                // listed before any of its work begins.
                controller.taskRegistry.tasks.add(backoffRetryTask)
                backoffRetryTask.start()
            }
            2 -> AdFetcher.fetch(first as AdFetcher, second as FetchOptions)
            3 -> VungleCachedBannerAd.loadBannerWithMarkup(first as VungleCachedBannerAd, second as BannerLoadParams)
            4 -> {
                val appLovinBanner = first as AppLovinCachedBannerAd
                val display = second as AdDisplay
                val view = appLovinBanner.adView
                // A present banner view is wrapped in a listener view and sent as the display
                // result; without a view the display receives NOT_READY.
                if (view != null) {
                    display.displayEventStream.sendEvent(DisplayResult(BannerEventListenerView(view)))
                } else {
                    display.displayEventStream.sendEvent(DisplayResult.NOT_READY)
                }
            }
            5 -> {
                val settableFuture = first as SettableFuture<Any?>
                val operation = second as Callable<Any?>
                // The callable's return value completes the future; an Exception thrown by the
                // call goes to setException instead of escaping run.
                try {
                    settableFuture.set(operation.call())
                } catch (e: Exception) {
                    settableFuture.setException(e)
                }
            }
            6 -> {
                val bannerEventListener = first as BannerEventListener
                val event = second as AdShowEvents.AdEvent
                // Both the primary and the pending fallback listener are told the request started,
                // with the placement id as a string; a holder whose reference is null is skipped.
                bannerEventListener.listenerHolder.bannerListener.get()?.onRequestStart(event.placementId.toString())
                bannerEventListener.fallbackListenerHolder.pendingBannerListener.get()?.onRequestStart(event.placementId.toString())
            }
            7 -> {
                val listener = first as MediationStartedListener
                val networkAdapter = second as NetworkAdapter
                listener.onNetworkStarted(
                    MediatedNetwork(networkAdapter.marketingName, networkAdapter.marketingVersion)
                )
            }
            else -> {
                val fragment = first as NetworkStatusFragment
                val state = second as NetworkRequestState
                val rows = fragment.buildStatusRows(state)
                // Each adapter is notified right after its items or enabled flag change, so its
                // list redraws with the new state.
                fragment.statusRowsAdapter.items = rows
                fragment.statusRowsAdapter.notifyDataSetChanged()
                // The lists are enabled only when no status row has state 3. For example, rows in
                // states 1 and 2 enable placements, while a single row in state 3 disables all
                // three lists. Bidding also needs supportsBidding, and the custom list also needs
                // isCustomNetwork.
                val allShownInitially = rows.none { it.state == 3 }
                fragment.placementsAdapter.isEnabled = allShownInitially
                fragment.placementsAdapter.notifyDataSetChanged()
                fragment.biddingAdapter.isEnabled = allShownInitially && state.supportsBidding
                fragment.biddingAdapter.notifyDataSetChanged()
                fragment.customAdapter.isEnabled = allShownInitially && state.isCustomNetwork
                fragment.customAdapter.notifyDataSetChanged()
            }
        }
    }
}
