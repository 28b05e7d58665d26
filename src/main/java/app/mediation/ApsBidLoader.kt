/*
 * Loads Amazon interstitial bids through the shared base loader, fixed to the interstitial format,
 * and turns each bid into an adapter. The base class supplies the executor, context, activity
 * provider and API wrapper that every adapter built here reuses.
 */
package app.mediation

import android.content.Context
import app.dispatch.AdTypeMapper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ActivityProvider
import java.util.concurrent.ExecutorService

class ApsBidLoader(
        apiFuture: SettableFuture<AdapterReadyObserver>?,
        executorService: ExecutorService?,
        applicationContext: Context?,
        activityProvider: ActivityProvider?,
        apsApiWrapper: ApsApiWrapper,
        apsConfig: ApsConfig?
) : BaseApsBidLoader<AmazonInterstitialAdapter>(
        apiFuture,
        executorService,
        applicationContext,
        activityProvider,
        apsApiWrapper,
        apsConfig,
        ApsInterstitialFormat.INSTANCE
) {
    /**
     * Each call makes a new adapter with the price first and the bid info second, a fresh unset
     * future, and a new ad display from AdTypeMapper.
     */
    override fun buildBid(
            bidInfo: String,
            price: Double
    ): AmazonInterstitialAdapter = AmazonInterstitialAdapter(
            price,
            bidInfo,
            SettableFuture.create(),
            executorService,
            context,
            activityProvider,
            apsApiWrapper,
            AdTypeMapper.createAdDisplay()
    )
}
