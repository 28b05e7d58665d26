/*
 * Listens on one future and, when a_2.a accepts the reported throwable, attaches a
 * FetchCompletionTask to the fetch request's result future. The task is built from the stored
 * owner, request time, CPRA flag, network and auction data, and runs on the owner's executor. The
 * success value is never read.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.a_2
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.mediation.display.NetworkModel

class FetchCompletionListener(
    val instanceFetch: FetchRequest,
    val owner: Fetcher,
    val requestTime: Long,
    val cpraEnabled: Boolean,
    val network: NetworkModel,
    val auctionData: AuctionData,
) : SettableFuture.Listener<FetchResult> {
    override fun onComplete(
        success: FetchResult?,
        throwable: Throwable?
    ) {
        if (a_2.a(throwable)) {
            instanceFetch.fetchResultFuture.addListener(
                FetchCompletionTask(
                    owner,
                    requestTime,
                    cpraEnabled,
                    network,
                    auctionData
                ), owner.executor
            )
        }
    }
}
