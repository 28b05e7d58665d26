/*
 * Wraps an Ogury opt-in video ad for one ad unit and creates the SDK ad object only when an
 * availability check or show first needs it. Availability is the SDK ad's loaded flag. show starts
 * playback and returns the inherited display.
 */
package app.mediation

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryOptinVideoAd

class OguryCachedRewardedAd(
    oguryAPIWrapper: OguryApiWrapper,
    adUnitId: String,
    context: Context,
    adDisplay: AdDisplay
) : OguryCachedAd(adUnitId, context, adDisplay), OguryAdCallback<OguryOptinVideoAd, OguryError, OguryError> {
    val fetchFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
    /**
     * Kotlin's default lazy mode synchronizes creation, so a single instance results even under
     * concurrent first access.
     */
    val lazyAd: Lazy<OguryOptinVideoAd> = lazy {
        OguryOptinVideoAd(context, adUnitId)
    }

    public override fun isAvailable(): Boolean {
        Logger.debug("OguryCachedRewardedAd - isAvailable()")
        return ad.isLoaded
    }

    public override fun show(): AdDisplay {
        ad.show()
        Logger.debug("OguryCachedRewardedAd - show() called")
        return display
    }

    /**
     * Each access goes through lazyAd, so the first call to isAvailable or show constructs the ad.
     */
    val ad: OguryOptinVideoAd
        get() = lazyAd.value
}
