/*
 * Wraps an InMobi interstitial so that a rewarded ad loaded from PMN markup can be shown through
 * the BaseDisplayableAd contract. loadPmn must run first. It binds a new listener to the caller's
 * fetch future, and then either fails that future at once on empty markup or builds the
 * interstitial with tracking and CPRA extras and loads the markup bytes. show reports NOT_READY
 * when nothing is ready and otherwise queues the real show on the executor. It returns the same
 * display in both cases, so callers can follow later events.
 */
package app.mediation

import android.content.Context
import ads.BaseDisplayableAd
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.ads.PMNAd
import com.inmobi.ads.InMobiInterstitial
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService

internal class InMobiCachedRewardedAd(
  private val placementId: Long,
  private val context: Context,
  private val cpraExtra: LinkedHashMap<String, String>,
  private val executor: ExecutorService,
  val display: AdDisplay
) : BaseDisplayableAd() {

  /**
   * The placement id in the tag tells apart logs from several instances.
   */
  private val logTag = "InMobiCachedRewardedAd ($placementId)"

  /**
   * This stays false until loadPmn has created an interstitial and the SDK reports it ready.
   */
  override fun isAvailable(): Boolean {
    return interstitial?.isReady ?: false
  }

  override fun show(): AdDisplay {
    Logger.debug("$logTag - show() called")
    if (isAvailable().not()) {
      // NOT_READY is sent synchronously on the caller's thread.
      display.displayEventStream.sendEvent(DisplayResult.NOT_READY)
    } else {
      // The actual show runs later on the executor thread, not within this call.
      executor.execute(ShowTask())
    }
    return display
  }

  fun showIfLoaded() {
    // Only null is checked here; readiness was tested earlier in show.
    if (interstitial != null) interstitial!!.show()
    else Logger.error("$logTag - Rewarded ad was not loaded")
  }

  /**
   * This is set on every loadPmn call, even when the markup is empty. Reading it before any load
   * throws UninitializedPropertyAccessException.
   */
  lateinit var adListener: InMobiInterstitialListener

  fun loadPmn(pmn: PMNAd, fetchResultFuture: SettableFuture<DisplayableFetchResult>) {
    Logger.debug("$logTag - loadPmn() called. PMN = $pmn")
    adListener = InMobiInterstitialListener(this, fetchResultFuture)
    // Null and empty markup both resolve the future with an INTERNAL failure and leave
    // interstitial as it was.
    if (pmn.markup == null || pmn.markup.isEmpty()) {
      Logger.debug("$logTag - markup is null.")
      fetchResultFuture.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "PMN markup is null")))
    } else {
      // The markup is passed to load as UTF-8 bytes.
      val byteArray = pmn.markup.toByteArray(Charsets.UTF_8)
      interstitial = InMobiInterstitial(context, placementId, adListener).apply {
        // With map plus, a cpraExtra entry replaces a tracking entry that has the same key.
        setExtras(TrackingParams.TRACKING_PARAMS + cpraExtra)
        setListener(adListener)
        load(byteArray)
      }
    }
  }

  /**
   * Stays null until the first load with non-empty markup, and is replaced by each such load.
   */
  var interstitial: InMobiInterstitial? = null

  private inner class ShowTask : Runnable {

    override fun run() {
      showIfLoaded()
    }
  }
}
