/*
 * Sends an ad transparency analytics event after each completed show of a filled and displayed
 * placement, using the metadata captured by the winning network's interceptor. onEvent drops
 * events it cannot use. It then looks up the winner's adapter in the shared AdapterPool while
 * holding a lock on the pool, and checks that the adapter has an interceptor and has transparency
 * enabled for the ad type. After that it blocks on the display's metadata future for up to ten
 * seconds. A successful result goes to reportAd, which builds and sends the event. Failures after
 * that wait are reported through analyticsReporter.reportMissingMetadata, each with a
 * MissingMetadataException reason.
 */
package app.mediation

import android.util.Log

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.adapter.AdapterPool

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import org.json.JSONException

import app.dispatch.AdTypeMapper
import app.json.MetadataReportJson

/**
 * EventListener which reports ad metadata after each ad show
 */
class AdTransparencyReporter(
    private val analyticsReporter: AnalyticsReporter,
    private val adapterPool: AdapterPool,
) : EventStream.EventListener<AdShowEvents.AdEvent> {

    /**
     * The ten-second wait below blocks whichever thread delivers this event, so that thread can
     * stall for up to ten seconds on each show.
     */
    override fun onEvent(event: AdShowEvents.AdEvent) {

        // Only eventType() 1 is handled, and the cast that follows assumes every such event is an
        // AdShowLifecycleEvent; any other class throws ClassCastException out of onEvent.
        if (event.eventType() == 1) {
            event as AdShowEvents.AdShowLifecycleEvent
            // Deferred events are ignored, with no log and no missing-metadata report.
            if (!event.deferred) {
                val show = event.placementShow
                val display = event.adDisplay

                // This check and the other early returns before the wait end handling without
                // calling reportMissingMetadata.
                if (show.winner == null) {
                    Logger.debug("AdTransparencyEventReporter - Ad metadata not being reported because the waterfall doesn't have a fill")
                    return
                }

                if (display == null) {
                    Logger.debug("AdTransparencyEventReporter - Ad metadata not being reported because the the ad display was not successful")
                    return
                }

                // A null winner model returns silently, unlike the logged returns around it.
                val winnerNetworkModel = show.getWinnerNetworkModel() ?: return

                // The call runs while holding the pool's monitor, so it is serialized with any
                // other code that synchronizes on the same AdapterPool instance.
                val winnerNetworkAdapter =
                    synchronized(adapterPool) {
                        adapterPool.a(winnerNetworkModel.name, true)
                    }

                if (winnerNetworkAdapter == null) {
                    return
                }

                // Read here so that reportAd can put it into the event's network data.
                val winnerAdapterVersion = winnerNetworkAdapter.marketingVersion

                val interceptor = winnerNetworkAdapter.interceptor

                // A missing interceptor is logged under the tag "Snoopy", and only when
                // AdTypeMapper.isLoggingEnabled is set.
                if (interceptor == null) {
                    val message =
                        "Network ${winnerNetworkModel.name} does not support snooping"
                    if(AdTypeMapper.isLoggingEnabled){
                        Log.d("Snoopy", message)
                    }
                    return
                }

                val adType = show.placementRequest.adType()
                // Transparency is enabled per ad type, so one adapter can report for some
                // placements and skip others.
                if (!winnerNetworkAdapter.isAdTransparencyEnabledFor(adType)) {
                    val message =
                        "Snooping not enabled for ${winnerNetworkModel.name}"
                    if(AdTypeMapper.isLoggingEnabled){
                        Log.d("Snoopy", message)
                    }
                    return
                }

                // A TimeoutException from get after 10000 ms goes to the first catch. Any other
                // failure of the metadata source arrives inside metadataResult as a value rather
                // than as a thrown exception.
                try {
                    // Waits up to 10 seconds for the ad metadata
                    val metadataResult =
                        display.reportAdMetadataListener.get(10000L, TimeUnit.MILLISECONDS)

                    // Exactly one branch acts: on success exceptionOrNull is null, and on failure
                    // onSuccess does nothing.
                    metadataResult.onSuccess { metadata ->
                        reportAd(show, winnerAdapterVersion, metadata)
                    }

                    // A failure of any type other than MissingMetadataException throws
                    // IllegalArgumentException here, which the generic catch below catches and
                    // reports with the unknownException reason.
                    metadataResult.exceptionOrNull()?.let { exception ->
                        val metadataMissingException = exception as? MissingMetadataException ?: throw IllegalArgumentException(
                            "Unexpected exception value, should be MissingMetadataException, got ${exception::class.simpleName}"
                        )
                        Logger.debug(
                            "AdTransparencyEventReporter - " +
                                    "Ad metadata not being reported because of the following error:\n" +
                                    "$metadataMissingException"
                        )

                        analyticsReporter.reportMissingMetadata(show, metadataMissingException.reason)
                    }

                } catch (e: TimeoutException) {
                    Logger.debug(
                        "AdTransparencyEventReporter - " +
                                "Ad metadata not being reported because of the timeout while waiting for it:\n" +
                                "$e"
                    )
                    analyticsReporter.reportMissingMetadata(show, MissingMetadataException.metadataReadTimeoutException.reason)
                } catch (e: Exception) {
                    Logger.debug(
                        "AdTransparencyEventReporter - " +
                                "Ad metadata not being reported because of the following error:\n" +
                                "$e"
                    )
                    // This also catches non-JSON exceptions that escape reportAd, so any throw
                    // after the wait ends in a missing-metadata report rather than leaving
                    // onEvent.
                    analyticsReporter.reportMissingMetadata(show, MissingMetadataException.unknownException.reason)
                }

            }
        }

    }

    /**
     * Sends nothing for empty metadata. Otherwise it creates one event, fills its request,
     * network, show and metadata sections, tags it as triggered by an impression, and sends it
     * with false as the second argument.
     */
    fun reportAd(show: PlacementShow, marketingVersion: String, metadata: MetadataReport) {
        // Empty metadata is reported under the unknownException reason instead of sending an event
        // with no content.
        if (metadata.isEmpty()) {
            Logger.debug("AdTransparencyEventReporter - Ad metadata not being reported because it's empty")
            analyticsReporter.reportMissingMetadata(show, MissingMetadataException.unknownException.reason)
            return
        }

        try {
            // A JSONException from any step in this block is reported as metadataParsingException,
            // and the partly filled request is never sent.
            val request = analyticsReporter.eventFactory.create(ANALYTICS_AD_TRANSPARENCY_EVENT_TYPE)
            request.requestData = AnalyticsReporter.requestDataOf(show.placementRequest.mediationRequest)
            request.networkData = AnalyticsReporter.networkModelData(show.getWinnerNetworkModel(), marketingVersion)
            request.showData = AnalyticsReporter.describe(show.showTime)
            request.metadata = MetadataReportJson(metadata)
            request.customParams.put("triggered_by", "impression")

            analyticsReporter.eventSender.send(request, false)
        } catch (e: JSONException) {
            analyticsReporter.reportMissingMetadata(show, MissingMetadataException.metadataParsingException.reason)
        }
    }

    companion object {
        /**
         * Event type id passed to the event factory; reportAd is its only user in this class.
         */
        private const val ANALYTICS_AD_TRANSPARENCY_EVENT_TYPE = 94
    }
}
