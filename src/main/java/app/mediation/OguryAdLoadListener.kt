package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.ed.OguryAdListener
import java.util.concurrent.atomic.AtomicBoolean

open class OguryAdLoadListener<Ad : CachedAdBase2>(
    fetchResult: SettableFuture<DisplayableFetchResult>,
    ad: Ad,
) : OguryAdListener {
    /**
     * Atomic so the flag can be read and set safely from different threads.
     */
    private val adWasFetched = AtomicBoolean(false)

}
