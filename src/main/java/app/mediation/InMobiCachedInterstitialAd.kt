/*
 * Loads an InMobi interstitial from programmatic markup and shows it through the mediation
 * display. loadPMN must run before show: it creates the listener that completes the fetch future
 * and builds the interstitial. show checks readiness, posts the actual showing to the executor,
 * and returns the same display object either way. The static showInterstitial is the step that
 * calls show on the loaded interstitial.
 */
package app.mediation

import ads.BaseDisplayableAd
import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.ads.PMNAd
import com.inmobi.ads.InMobiInterstitial
import java.util.concurrent.ExecutorService

class InMobiCachedInterstitialAd(
    val placementId: Long,
    val context: Context,
    val cpraExtra: LinkedHashMap<String, String>,
    val executor: ExecutorService,
    val display: AdDisplay
) : BaseDisplayableAd() {

    val logTag =
        "InMobiCachedInterstitialAd ($placementId)"

    var interstitial: InMobiInterstitial? = null
    /**
     * Assigned in loadPMN; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adListener: InMobiAdListener

    fun loadPMN(pmnAd: PMNAd, fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("$logTag - loadPmn() called. PMN = $pmnAd")

        adListener = InMobiAdListener(this, fetchResult)

        val adMarkup = pmnAd.markup
        // Null and empty markup both fail the fetch at once with an INTERNAL FetchFailure. No
        // interstitial is created in that case, so isAvailable stays false.
        if (adMarkup == null || adMarkup.length == 0) {
            Logger.debug("$logTag - markup is null.")
            val failure =
                FetchFailure(
                    RequestFailure.INTERNAL,
                    "PMN markup is null"
                )
            fetchResult.set(DisplayableFetchResult(failure))
        } else {
            val interstitial = InMobiInterstitial(
                context,
                placementId,
                adListener
            ).apply {
                // The extras merge TRACKING_PARAMS with the CPRA map; when both have the same key,
                // the CPRA value wins, because the right-hand map of + takes precedence.
                setExtras(TrackingParams.TRACKING_PARAMS + cpraExtra)
                setListener(adListener)
                // The markup is passed as its UTF-8 bytes, and the result of the load is reported
                // to adListener.
                load(adMarkup.toByteArray(Charsets.UTF_8))
            }

            // Stored on the instance so that isAvailable and showInterstitial can reach it.
            this@InMobiCachedInterstitialAd.interstitial = interstitial
        }
    }

    override fun show(): AdDisplay {
        Logger.debug("$logTag - show() called")

        // When no interstitial is stored or it is not ready, NOT_READY is sent on the display
        // stream and nothing is scheduled.
        if (!isAvailable()) {
            display.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            return display
        }

        executor.execute(CallbackRunnable(this, 2))
        return display
    }

    /**
     * A missing interstitial counts as not available.
     */
    override fun isAvailable(): Boolean =
        interstitial?.isReady() ?: false

    companion object {
        @JvmStatic
        fun showInterstitial(inMobiAd: InMobiCachedInterstitialAd) {
            val interstitial = inMobiAd.interstitial
            // Shows the stored interstitial; when none was stored, the method only logs an error.
            val optional = if (interstitial != null) {
                interstitial.show()
                Unit
            } else {
                null
            }

            if (optional == null) {
                Logger.error(
                    "InMobiCachedInterstitialAd - Interstitial ad was not loaded"
                )
            }
        }
    }
}
