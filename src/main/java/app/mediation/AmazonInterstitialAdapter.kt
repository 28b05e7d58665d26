/*
 * Specializes the shared ad adapter for interstitials. Every constructor argument goes unchanged
 * to BaseAdAdapter, and the subclass supplies only its log name and the listener that receives
 * interstitial callbacks.
 */
package app.mediation

import android.content.Context
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

class AmazonInterstitialAdapter(
    price: Double,
    bidInfo: String,
    fetchFuture: SettableFuture<DisplayableFetchResult?>,
    uiThreadExecutorService: ExecutorService,
    context: Context,
    activityProvider: ActivityProvider,
    apsApiWrapper: ApsApiWrapper,
    adDisplay: AdDisplay
) : BaseAdAdapter(
    price,
    bidInfo,
    fetchFuture,
    uiThreadExecutorService,
    context,
    activityProvider,
    apsApiWrapper,
    adDisplay
) {

    override val adapterName = "AmazonInterstitialAdapter"

    /**
     * Builds a new listener on each call. The listener holds this adapter, so its callbacks reach
     * it.
     */
    override fun createListener(): DTBAdInterstitialListener = AmazonInterstitialListener(this)

}
