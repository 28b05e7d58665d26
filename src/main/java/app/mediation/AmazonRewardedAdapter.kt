/*
 * Specialises the shared BaseAdAdapter for APS rewarded ads: every constructor argument passes
 * straight to the base class, and only the adapter name and the listener factory are supplied
 * here.
 */
package app.mediation

import android.content.Context
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

class AmazonRewardedAdapter(
    requestedPrice: Double,
    bidInfo: String,
    fetchFuture: SettableFuture<DisplayableFetchResult>,
    uiThreadExecutorService: ExecutorService,
    context: Context,
    activityProvider: ActivityProvider,
    apsApiWrapper: ApsApiWrapper,
    adDisplay: AdDisplay?,
    ) : BaseAdAdapter(
    requestedPrice, bidInfo, fetchFuture, uiThreadExecutorService, context,
    activityProvider, apsApiWrapper, adDisplay
) {

    override val adapterName = "AmazonRewardedAdapter"

    /**
     * Each call builds a fresh RewardedAdapterWrapper bound to this adapter, typed as a DTB
     * interstitial listener.
     */
    override fun createListener(): DTBAdInterstitialListener = RewardedAdapterWrapper(this)
}
