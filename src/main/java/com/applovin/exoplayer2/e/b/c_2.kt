/*
 * Implements many unrelated callback interfaces in one class, and the captured object b plus an
 * integer kind decide what each callback does. The methods a(), onComplete, a(position, view) and
 * accept branch on kind. The remaining overrides ignore kind and cast b to one fixed type. Every
 * cast is unchecked, so pairing a kind with a b of the wrong type throws ClassCastException only
 * when the callback fires. In onComplete, kind 11 wraps the finished AuctionRequest in a new
 * kind-12 instance for Logger.debug, which is how kind 12 of a() receives its request.
 */
package com.applovin.exoplayer2.e.b

import app.dispatch.FallbackReasonCodes
import android.database.Cursor
import android.view.View
import com.applovin.exoplayer2.c.i_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.e.p_2
import com.applovin.exoplayer2.h.s_2
import com.applovin.exoplayer2.h.u_2
import com.aty.appvip.ui.activity.AboutusActivity
import com.aty.appvip.ui.activity.MainActivity
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.LossNotificationReason
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.VerifiableSettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.google.android.ump.UserMessagingPlatform
import eventstore.ReportRowLoader
import app.callback.ConsentFormDismissListener
import callbacks.ItemClickListener
import u0.d_2
import app.mediation.AdEventDispatcher
import app.mediation.AdUnit
import app.mediation.AnalyticsReporter
import app.mediation.AuctionRequest
import app.mediation.AuctionTimes
import app.mediation.RequestEventTracker
import app.mediation.TreeNode
import app.mediation.buildTable
import app.mediation.networkNode
import app.mediation.requestNode
import app.mediation.timingNode
import app.mediation.PlacementStateObserver

/**
 * Shared callback: runs one of several bodies, chosen by [kind], on the captured object [b].
 */
class c_2(@JvmField val b: Any?, @JvmField val kind: Int) :
    com.applovin.exoplayer2.e.a_2.d_2, s_2.a_2, i_2.a_2<i_2>, p3.a_2, com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener,
    java.util.function.Consumer<Any?>,
    SettableFuture.Listener<Any?>,
    VerifiableSettableFuture.b_2,
    Logger.a_2, ReportRowLoader.RowSource<Any?, Any?>, d_2,
    z8.a_2.a_3<Any?> {

    /**
     * Picks the report by kind: 12 renders an AuctionRequest, and any other value treats b as a
     * WaterfallAuditResult.
     */
    override fun a(): String {
        // Both branches return the same layout: two leading newlines, then a table titled with the
        // placement line, whose body is a margin-trimmed block of rendered trees.
        when (kind) {
            12 -> {
                // Kind 12 must be paired with an AuctionRequest; any other b fails here before any
                // text is built.
                val target = b as AuctionRequest
                val placement = target.placement()
                val adIdentifier =
                    "Requested placement - ${placement.name} (id: ${placement.id}) with ad type - ${placement.adType}"

                // With a winner, the tree has the winner's network node and a Source node as
                // children; without one, the plain no-fill sentence takes its place in the body.
                val adResult: String? =
                    target.winner()?.let {
                        val result = networkNode(it)
                        // If fallbackInfo() returns null, string interpolation prints the literal
                        // text null as the source instead of failing.
                        val marketplace = TreeNode("Source - ${target.fallbackInfo()?.source}", emptyList())
                        val winner = TreeNode("Winner", listOf(result, marketplace)).render()
                        return@let winner
                    } ?: "No fill for this request"


                val setup = target.mediationRequest
                val timings = target.adUnit
                val mpUrl = buildString {
                    append("Fyber Marketplace URL:")
                    append("\n")
                    append("\t")
                    // When adUnit is AdUnit.NONE, the report says "No URL found" instead of printing
                    // its auctionUrl.
                    if (timings != AdUnit.NONE) {
                        append(timings.auctionUrl)
                    } else {
                        append("No URL found")
                    }
                }

                // This node is null when waterfallAuditResult() returns null, so the waterfall
                // timings simply drop out of the detailed section.
                val networkTimes = target.waterfallAuditResult()?.let {
                    timingNode(
                        "Waterfall times",
                        it.e,
                        it.f
                    )
                }
                // The safe cast yields null unless auctionResult is an AuctionTimes, so a result
                // of any other type contributes no timing node.
                val marketplaceTimes = (target.auctionResult as? AuctionTimes)?.run {
                    timingNode(
                        "Auction request times",
                        startTime,
                        endTime
                    )
                }

                // Null-safe on both exchangeFallback and its auction result, so a missing fallback
                // exchange or a non-AuctionTimes result leaves this node out.
                val fallbackTimes = (target.exchangeFallback?.getAuctionResult() as? AuctionTimes)?.let {
                    timingNode(
                        "Fallback auction request times",
                        it.startTime,
                        it.endTime
                    )
                }

                // The label is Fallback mode, but its only child is the name of the ad unit's
                // placementType.
                val mode = TreeNode("Fallback mode", listOf(TreeNode(target.adUnit.placementType.name, emptyList())))

                // listOfNotNull drops the absent timing nodes, so this section has zero to three
                // children; with none, only the heading is rendered.
                val detailedTimings =
                    TreeNode("Detailed timings", listOfNotNull(networkTimes, marketplaceTimes, fallbackTimes))
                // Unlike the detailed timings, the total always appears, built from the request's
                // startedAt and completedAt.
                val totalTimings = timingNode("Total Request time", target.startedAt, target.completedAt)

                // trimMargin strips each line's leading whitespace up to and including the bar, so
                // the indentation in the source does not reach the output; the empty bar lines
                // become blank separator lines.
                return "\n\n".plus(
                    buildTable(
                        adIdentifier,
                        """${requestNode(setup).render()}
            |${mode.render()}
            |${totalTimings.render()}
            |$adResult
            |
            |${detailedTimings.render()}
            |
            |$mpUrl""".trimMargin()
                    )
                )
            }
            else -> {
                // Any kind other than 12 reaches this branch, so b must then be a
                // WaterfallAuditResult or the cast throws.
                val target = b as WaterfallAuditResult
                val placement = target.a
                val adIdentifier =
                    "Requested placement - ${placement.name} (id: ${placement.id}) with ad type - ${placement.adType}"

                // ifEmpty turns an empty collection into null, so no results and an empty list
                // both render a single None child under Waterfall results.
                val requestResults = target.g.ifEmpty { null }
                // With results, each entry becomes its own network node, in the collection's
                // order.
                val adResult: String = if (requestResults != null)
                    TreeNode("Waterfall results",
                        requestResults.map { networkNode(it) }).render()
                else
                    TreeNode("Waterfall results", listOf(TreeNode("None", emptyList()))).render()

                return "\n\n".plus(
                    buildTable(
                        adIdentifier,
                        """${requestNode(target.c).render()}
            |
            |$adResult""".trimMargin()
                    )
                )
            }
        }
    }


    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        // The map in b is filled in place, and the method's return value is always null, so
        // callers read the result from that map.
        val metadataByEventId = b as MutableMap<Long, MutableSet<ReportRowLoader.Metadata>>
        // Columns are read by position: column 0 is the event id as a long, and columns 1 and 2
        // are the two strings passed to ReportRowLoader.Metadata.
        val cursor = input as Cursor
        // Rows are consumed from the cursor's current position until moveToNext returns false; the
        // cursor is not closed here.
        while (cursor.moveToNext()) {
            val eventId = cursor.getLong(0)
            var set: MutableSet<ReportRowLoader.Metadata>? = metadataByEventId[eventId]
            // A set is created on the first row for an id, so rows sharing an id accumulate. For
            // example, rows (5, x, y) and (5, z, w) leave the entry for 5 with two Metadata
            // entries.
            if (set == null) {
                set = HashSet()
                metadataByEventId[eventId] = set
            }
            // Because this is a HashSet, a row equal to one already stored for that id adds
            // nothing.
            set.add(ReportRowLoader.Metadata(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }


    override fun c(provider: provider.ValueProvider<Any?>) {
        val holder = b as q8.b_2
        // The provider is queried once, and its value, possibly null, is passed unchanged to set.
        val value = provider.get() as n8.a_2?
        holder.a.set(value)
    }


    override fun onComplete(o1: Any?, e: Throwable?) {
        // Dispatch on kind: 8 is BannerView, 10 is AdapterPool, 11 is a request's outcome and any other
        // value is a test-suite instance's fetch.
        when (kind) {
            8 -> {
                BannerView.a(
                    b as BannerView?,
                    o1 as Boolean?,
                    e
                )
            }
            // The completion value is cast to Boolean? and forwarded together with the throwable
            // to the static AdapterPool.c.
            10 -> AdapterPool.c(b as AdapterPool?, o1 as Boolean?, e)
            11 -> {
                val target = b as RequestEventTracker
                // A null request ends this branch without reporting anything, and the throwable e
                // is not examined here.
                val auctionData = o1 as AuctionRequest?

                if (auctionData != null) {
                    val tracker = target.reporter
                    // A winner selects event 43, none 44; the two branches differ only in ecpm and in how
                    // fallback fields are filled.
                    if (auctionData.winner() != null) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Latency is wall-clock milliseconds since the mediation request started;
                        // a start of 1000 and a current time of 1450 give 450.
                        val latency = currentTimeMillis - auctionData.mediationRequest.timeStartedAt
                        val event = tracker.withPlacement(tracker.eventFactory.create(43), auctionData.adType(), auctionData.getPlacementId())
                        event.requestData = AnalyticsReporter.requestDataOf(auctionData.mediationRequest)
                        event.networkData = auctionData.winner()?.networkModel?.name
                        event.time = tracker.clock.now()
                        val eventData = event.customParams
                        eventData["latency"] = latency
                        // tta comes from the ad unit's settings with a default of 60, cast through
                        // Number so that any numeric type is reduced to an Int.
                        eventData["tta"] =
                            (auctionData.adUnit.settings.get("tta", 60) as Number).toInt()
                        if (auctionData.adType() != Constants.AdType.BANNER) {
                            val placementId = auctionData.getPlacementId()
                            // remove consumes the recorded close time, so the next request for the
                            // same placement sees null unless a new time is stored first. For
                            // example, a closedAt of 9000 with a current time of 9500 reports 500.
                            val closedAt = target.requestRegistry.requests.remove(placementId) as Long?
                            // -123 is a marker value that is reported as zero
                            eventData["time_since_ad_closed"] =
                                if (closedAt == null) null
                                else if (closedAt == -123L) 0L
                                else currentTimeMillis - closedAt
                        }
                        // The same time_since_ad_closed rule is skipped for banners, so banner
                        // events never carry that key.
                        eventData["fast_first_request"] = auctionData.mediationRequest.isFastFirstRequest
                        val fallback = auctionData.fallbackInfo()
                        // Fallback keys and ecpm are written only when there is fallback info; otherwise
                        // they are absent from the event.
                        if (fallback != null) {
                            eventData["ecpm"] = auctionData.winner()?.cpm
                            eventData["fallback"] = fallback.isFallback
                            eventData["fallback_name"] = fallback.name
                            val reason = fallback.reason
                            // A reason of 0 is reported as null; any other code goes through
                            // FallbackReasonCodes.name.
                            eventData["fallback_reason"] = if (reason != 0) FallbackReasonCodes.name(reason) else null
                        }
                        // The same event object is passed as both of the dispatch arguments.
                        AdEventDispatcher.dispatch(tracker.eventSender, event, event, false)
                    } else {
                        val currentTimeMillis = System.currentTimeMillis()
                        val latency = currentTimeMillis - auctionData.mediationRequest.timeStartedAt
                        val event = tracker.withPlacement(tracker.eventFactory.create(44), auctionData.adType(), auctionData.getPlacementId())
                        event.requestData = AnalyticsReporter.requestDataOf(auctionData.mediationRequest)
                        event.time = tracker.clock.now()
                        val eventData = event.customParams
                        eventData["latency"] = latency
                        eventData["tta"] =
                            (auctionData.adUnit.settings.get("tta", 60) as Number).toInt()
                        if (auctionData.adType() != Constants.AdType.BANNER) {
                            val placementId = auctionData.getPlacementId()
                            val closedAt = target.requestRegistry.requests.remove(placementId) as Long?
                            // -123 is a marker value that is reported as zero
                            eventData["time_since_ad_closed"] =
                                if (closedAt == null) null
                                else if (closedAt == -123L) 0L
                                else currentTimeMillis - closedAt
                        }
                        eventData["fast_first_request"] = auctionData.mediationRequest.isFastFirstRequest
                        // This branch also falls back to the unavailability's info, and always writes a fallback flag,
                        // false when neither exists.
                        val fallback = auctionData.fallbackInfo() ?: auctionData.unavailableInfo()
                        eventData["fallback"] = fallback?.isFallback ?: false
                        eventData["fallback_name"] = fallback?.name
                        eventData["fallback_reason"] =
                            if (fallback != null && fallback.reason != 0) FallbackReasonCodes.name(fallback.reason) else null
                        AdEventDispatcher.dispatch(tracker.eventSender, event, event, false)
                    }
                    // Logging runs for every non-null request, with or without a winner, after its
                    // event has been dispatched.
                    Logger.debug(c_2(auctionData, 12))
                }
            }
            else -> {
                val target = b as PlacementStateObserver
                // When both the result and e are null, nothing happens: ready is untouched and no
                // observer is notified.
                val result = o1 as FetchResult?
                if (result != null) {
                    val placementHolder = target.placementData
                    if (result.isSuccess) {
                        // On success the handling continues only after the first display event, on
                        // the test suite's main-thread executor.
                        target.adapterWrapper.show(placementHolder).displayEventStream.firstEventFuture
                            .addListener(i0.ReadyResetRunnable(target, 14), PlacementStateObserver.mainThreadExecutor)
                    } else {
                        // ready is cleared and observers notified before the failure is routed, so
                        // they see the reset state first.
                        target.ready = false
                        target.notifyObservers()
                        // A failed result without a fetchFailure is reported as
                        // FetchFailure.UNKNOWN, the same as the thrown-error path below.
                        val fetchFailure = result.fetchFailure
                        if (fetchFailure != null) {
                            // A no-fill is posted as message 10 to the main-thread bus carrying
                            // the instance id, not passed to postFetchFailure().
                            if (fetchFailure.errorType == RequestFailure.NO_FILL) {
                                val eventBusMainThread = EventBus.eventBusMainThread
                                val message = eventBusMainThread.obtainMessage(10)
                                message.obj = placementHolder.instanceId
                                eventBusMainThread.sendMessage(message)
                            } else {
                                target.postFetchFailure(fetchFailure)
                            }
                        } else {
                            target.postFetchFailure(FetchFailure.UNKNOWN)
                        }
                    }
                } else if (e != null) {
                    // A thrown error with no result goes through the same reset-then-notify order,
                    // always reporting UNKNOWN because e itself is not inspected.
                    target.ready = false
                    target.notifyObservers()
                    target.postFetchFailure(FetchFailure.UNKNOWN)
                }
            }
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = b as MainActivity
        // The activity serves as the context for the consent calls, and the same listener handles
        // both outcomes.
        val dismissListener = ConsentFormDismissListener(activity)
        // If ads can already be requested, the listener is called directly with a null form error
        // and no form is loaded; otherwise the UMP SDK loads and shows the form only if it is
        // required and reports back through the method reference.
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            dismissListener.onConsentFormDismissed(null)
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, dismissListener::onConsentFormDismissed)
        }
    }

    override fun a(o1: Any?): Any? {
        // Ignores kind: b is cast to NetworkAdapter and o1 to Boolean, and whatever the static
        // NetworkAdapter.c returns is handed back.
        return NetworkAdapter.c(
            b as NetworkAdapter?,
            o1 as Boolean?
        )
    }


    override fun a(position: Int, view: View?) {
        // Kind 3 targets AboutusActivity; any other value casts b to ItemClickListener (HomeFragment).
        when (kind) {
            3 -> (b as AboutusActivity).openLink(position, view)
            else -> (b as ItemClickListener).onItemClick(position, view)
        }
    }


    override fun accept(o1: Any?) {
        // Kind 6 goes to Interstitial, any other value to Rewarded; a null o1 fails the Int
        // cast.
        when (kind) {
            // o1 is cast to a non-null Int, while b may be null for either target.
            6 -> Interstitial.a(b as ShowOptions?, o1 as Int)
            else -> Rewarded.a(b as LossNotificationReason?, o1 as Int)
        }
    }

    override fun createProgressiveMediaExtractor(): s_2? {
        // Ignores kind and builds the extractor from b cast to l_2, which may be null.
        return u_2.a_2.b(b as l_2?)
    }

    /**
     * The buffer is cast to com.applovin.exoplayer2.i.k before being passed on, so any other i_2
     * subtype throws here.
     */
    override fun releaseOutputBuffer(p0: i_2?) {
        (b as com.applovin.exoplayer2.i.d_2).releaseOutputBuffer(
            p0 as com.applovin.exoplayer2.i.k?
        )
    }

    override fun timeUsToTargetTime(p0: Long): Long {
        // Returns b's an result for the given time unchanged, with no conversion in this class.
        return (b as p_2).an(p0)
    }

}
