package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.out.RewardVideoListener

/**
 * Keeps the adapter and the fetch future it was created with.
 */
internal class RewardVideoFetchListener(
    private val adapter: RewardVideoAdapter,
    private val fetchResult: SettableFuture<DisplayableFetchResult?>
) : RewardVideoListener {

}
