/*
 * Holds one fetch attempt: when it was created, whether it is rewarded, and the future that later
 * receives its result.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchResult

class FetchRequest {
    val createdAt: Long
    val rewarded: Boolean
    val fetchResultFuture: SettableFuture<FetchResult>

    constructor(
        createdAt: Long,
        rewarded: Boolean,
        fetchResultFuture: SettableFuture<FetchResult>
    ) {
        this.createdAt = createdAt
        this.rewarded = rewarded
        this.fetchResultFuture = fetchResultFuture
    }

    /**
     * Short form for a fetch that is not rewarded, with a fresh unset result future.
     */
    constructor(createdAt: Long) : this(createdAt, false, SettableFuture.create<FetchResult>())
}
