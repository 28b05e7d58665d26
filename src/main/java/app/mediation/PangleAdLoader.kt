/*
 * Base class for loaders of one Pangle ad type, keeping the placement id, activity provider and
 * executor for subclasses to use. Each instance creates its own fetch-result future and its own
 * AdDisplay from AdTypeMapper when it is built.
 */
package app.mediation

import android.content.Context
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import app.dispatch.AdTypeMapper
import java.util.concurrent.ExecutorService

abstract class PangleAdLoader<Ad : PangleAd>(
        protected val placementId: String?,
        context: Context?,
        val activityProvider: ActivityProvider?,
        protected val executor: ExecutorService?,
        metadataProvider: PangleInterceptor,
        adType: Constants.AdType
) {

    /**
     * Starts unset; a subclass completes it with the fetch outcome, and anyone waiting on it waits
     * until then.
     */
    val fetchResult: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
    val adDisplay: AdDisplay = AdTypeMapper.createAdDisplay()

}
