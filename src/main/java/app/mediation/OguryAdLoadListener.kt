package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryAdListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ad's load completes the future; once fetched, the show events (and errors) go to the ad's display.
 */
open class OguryAdLoadListener<Ad : OguryCachedAd>(
    private val fetchResult: SettableFuture<DisplayableFetchResult>,
    protected val ad: Ad,
) : OguryAdListener {
    /**
     * Atomic so the flag can be read and set safely from different threads.
     */
    private val adWasFetched = AtomicBoolean(false)
    protected val events = AdDisplayEvents()

    override fun onAdLoaded() {
        adWasFetched.set(true)
        fetchResult.set(DisplayableFetchResult(ad))
    }

    /** An error before the fetch fails it; after, it fails the show. */
    override fun onAdError(error: OguryError?) {
        if (adWasFetched.get()) events.onShowError(ad.display, error?.message) else fetchResult.set(failed(error?.message))
    }

    override fun onAdDisplayed() = events.onShown(ad.display)
    override fun onAdClicked() { events.onClick(ad.display) }
    override fun onAdClosed() = events.onClosed(ad.display)
}
