/*
 * Builds the auction request body from the placement, ad unit, session impressions, ids, consent
 * and waterfall audit, then posts it on the executor. The answer is turned into one of four
 * AuctionResult kinds. The caller gets the constructor's future back at once, and it completes
 * later on the executor thread with either a result or the exception that stopped the call.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.internal.c_2
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ScheduledExecutorService

/**
 * Runs a placement's auction: posts the waterfall audit and the bidders to the auction URL and
 * completes the future with the answer: the waterfall's own fill ("tmn"), a programmatic bid,
 * the marketplace, or nothing (204).
 */
class AuctionAgent(
    private val request: MediationRequest,
    private val biddingInstances: List<NetworkModel>,
    private val placement: Placement,
    private val adUnit: AdUnit,
    private val exchangeData: Map<String, Any?>,
    private val adapterPool: AdapterPool,
    private val executor: ScheduledExecutorService,
    private val clock: Utils.a_2,
    private val idUtils: IdUtils,
    private val analyticsReporter: AnalyticsReporter,
    private val isFallback: Boolean,
    private val isTestSuite: Boolean,
    private val previous: AuctionResult?,
    private val future: SettableFuture<AuctionResult>,
) {
    /**
     * The body is built on the caller's thread, so the audit, tracker and consent are read now
     * rather than when the post runs.
     */
    fun runAuction(
        url: String, timeoutSeconds: Int, audit: WaterfallAuditResult, disableMarketplace: Boolean,
        tracker: UserSessionTracker, ids: c_2, privacy: PrivacyStore, loggedOut: Boolean,
    ): SettableFuture<AuctionResult> {
        // Passing a null consent value to put drops the key instead of sending JSON null. Each
        // waterfall entry records an audited instance's network, instance id, cpm and whether its
        // fetch filled.
        val body = JSONObject()
            .put("placement_id", placement.id).put("ad_type", placement.adType.placementType).put("ad_unit_id", adUnit.id)
            .put("request_id", request.requestId).put("install_id", ids.installId).put("advertising_id", idUtils.advertisingId)
            .put("impressions", tracker.currentSession.impressionsFor(placement.adType)).put("logged_out", loggedOut)
            .put("gdpr_consent", privacy.gdprConsent() as Any?).put("us_privacy", privacy.usPrivacyConsent() as Any?)
            .put("marketplace", !disableMarketplace).put("exchange", JSONObject(exchangeData))
            .put("waterfall", JSONArray(audit.g.map { JSONObject().put("network", it.networkModel.name).put("instance_id", it.networkModel.instanceId).put("cpm", it.cpm).put("fill", it.fetchResult.isSuccess) }))
            .put("bidders", JSONArray(biddingInstances.map { JSONObject().put("network", it.name).put("instance_id", it.instanceId) }))
        executor.execute {
            // start is taken before connecting and end right after the status arrives. The span
            // covers connecting, uploading and waiting, but not reading the answer's body.
            val start = clock.now()
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                // Seconds become milliseconds: a timeoutSeconds of 5 gives 5000 ms for connecting
                // and again for reading.
                connection.connectTimeout = timeoutSeconds * 1000
                connection.readTimeout = timeoutSeconds * 1000
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
                val code = connection.responseCode
                val end = clock.now()
                // A 204 completes with a skipped result. Any other non-200 code throws inside this
                // expression (500 becomes "Auction answered 500"), and the catch turns that into a
                // failed future.
                future.set(
                    if (code == 204) SkippedAuctionResult()
                    else if (code != 200) throw Exception("Auction answered $code")
                    else parse(JSONObject(connection.inputStream.bufferedReader().readText()), start, end)
                )
            } catch (e: Exception) {
                Logger.debug("AuctionAgent - auction failed - $e")
                // Every failure here, from a bad URL or a timeout to an unparseable answer,
                // completes the future exceptionally instead of leaving it unset.
                future.setException(e)
            }
        }
        return future
    }

    /**
     * A missing or unknown winner counts as skipped. A programmatic answer without "network" makes
     * getString throw a JSONException, which fails the future, while a missing price defaults to
     * 0.0.
     */
    private fun parse(answer: JSONObject, start: Long, end: Long): AuctionResult = when (answer.optString("winner")) {
        "tmn" -> TrackedResponse(TrackingUrls(), start, end, null)
        "programmatic" -> ProgrammaticResult(answer.getString("network"), answer.optString("instance_id"), answer.optString("markup"), answer.optDouble("price", 0.0))
        "marketplace" -> MarketplaceResult(answer.optString("markup"), answer.optDouble("price", 0.0))
        else -> SkippedAuctionResult()
    }
}
