/*
 * Holds an ironSource demand-only banner for one instance. The layout is created at construction
 * for the foreground activity. load attaches a listener that completes the given future. show
 * wraps the layout in a display result and sends it on the ad display's event stream. Availability
 * depends only on whether the layout has a banner view.
 */
package app.mediation

import ads.BaseDisplayableAd
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout

internal class IronSourceCachedBannerAd(
    private val instanceId: String,
    private val activityProvider: ActivityProvider,
    screenUtils: ScreenUtils,
    val adDisplay: AdDisplay,
) : BaseDisplayableAd() {
    override fun isAvailable(): Boolean {
        Logger.debug("IronSourceCachedBannerAd - isAvailable ${ironSourceBannerLayout.bannerView != null}")
        return ironSourceBannerLayout.bannerView != null
    }

    /**
     * Built eagerly during construction, so getForegroundActivity is called at that point and the
     * size is fixed once.
     */
    private val ironSourceBannerLayout: ISDemandOnlyBannerLayout =
        IronSource.createBannerForDemandOnly(activityProvider.getForegroundActivity(), bannerSizeForScreen(screenUtils))

    /** Loads the instance's banner into the layout; the listener completes the future. */
    fun load(future: SettableFuture<DisplayableFetchResult>) {
        // The listener is set before loadAd so that the load's outcome reaches this future.
        ironSourceBannerLayout.setBannerDemandOnlyListener(DemandOnlyBannerListener(this, future))
        ironSourceBannerLayout.loadAd(instanceId)
    }

    override fun show(): AdDisplay {
        Logger.debug("IronSourceCachedBannerAd - show() called")

        // Each call to show builds a new display around the same layout and instance id.
        val displayResult = DisplayResult(IronSourceBannerDisplay(ironSourceBannerLayout, instanceId))
        adDisplay.displayEventStream.sendEvent(displayResult)
        return adDisplay
    }

    companion object {
        @JvmStatic
        fun bannerSizeForScreen(screenUtils: ScreenUtils): ISBannerSize =
            if (screenUtils.isTablet()) {
                // Tablets get SMART; every other device gets the standard BANNER size.
                ISBannerSize.SMART
            } else {
                ISBannerSize.BANNER
            }
    }
}
