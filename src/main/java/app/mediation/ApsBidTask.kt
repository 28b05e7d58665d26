/*
 * Fetches an APS bid through the ApsAdFetcher base class, handing it the shared fetch state and
 * the fetch options wrapped in an IndexedLambda of kind 1, and supplies createAd so that a bid's
 * info and price become an ApsCachedAd.
 */
package app.mediation

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import app.dispatch.AdTypeMapper
import java.util.concurrent.ExecutorService

/**
 * screenUtils is stored because the base constructor is not given it and createAd needs it, while
 * every other argument except first and second is passed straight to the base class.
 */
class ApsBidTask(
    first: Int,
    second: Int,
    @JvmField val screenUtils: ScreenUtils,
    fetchOptions: FetchOptions,
    fetchResult: SettableFuture<DisplayableFetchResult>,
    executor: ExecutorService,
    contextReference: Context,
    activityProvider: ActivityProvider,
    apsApiWrapper: ApsApiWrapper,
    supplier: IndexedLambda
) : ApsAdFetcher<ApsCachedAd>(
    fetchResult, executor, contextReference, activityProvider, apsApiWrapper, supplier, IndexedLambda(fetchOptions, 1)
) {
    /**
     * Wraps the bid info and price, together with the shared fetch state and screenUtils, into an
     * ApsCachedAd.
     */
    override fun createAd(bidInfo: String, price: Double): Any =
        ApsCachedAd(price, bidInfo, fetchResult, executorService, context, apsApiWrapper, screenUtils, AdTypeMapper.createAdDisplay())
}
