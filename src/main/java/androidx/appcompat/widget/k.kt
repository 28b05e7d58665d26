package androidx.appcompat.widget

import app.marketplace.BannerLoader
import app.mediation.MarketplaceCachedBannerAd
import app.mediation.ViewBannerWrapper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/**
 * R8 lambda group; the two-argument form is the marketplace banner's load callback: a loaded
 * banner completes the fetch and, once shown, gives its view to the ad's display. Kinds 5 and 6
 * are Play Core's extraction state update and completion callback.
 */
class k(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) {
    constructor(a: Any?, b: Any?) : this(0, a, b)

    private val ad get() = a as MarketplaceCachedBannerAd

    @Suppress("UNCHECKED_CAST")
    private val future get() = b as SettableFuture<DisplayableFetchResult>

    fun context() = ad.activityProvider.foregroundActivity

    fun onLoaded(loader: BannerLoader) {
        ad.bannerLoader = loader
        loader.listener = { ad.display.displayEventStream.sendEvent(DisplayResult(ViewBannerWrapper(it.view))) }
        future.set(DisplayableFetchResult(ad))
    }

    fun onFailed(message: String) = future.set(app.mediation.failed(message))

    /** Kind 5: the state store takes a state bundle and says whether the extractor loop may run. */
    fun call(): Any? = (a as extraction.ExtractionStateStore).update(b as android.os.Bundle)

    /** Kind 6: a Play Core completion callback told of its result. */
    fun complete() = (a as tasks.OnCompleteListener).onComplete(b as tasks.PendingResult)
}
