/*
 * Wraps a HyprMX banner placement as a displayable ad. loadBannerAd builds a banner view for the
 * owner's placement, sizes it by device type and attaches a listener made from the owner and its
 * placement. It then stores the view in loadedBanner and starts the load. show() removes the
 * placement from the shared HyprMX ad cache and hands the display work to the executor, returning
 * the AdDisplay at once.
 */
package app.mediation

import ads.BaseDisplayableAd
import android.app.Activity
import banner.BannerViewFactory
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.hyprmx.android.sdk.banner.HyprMXBannerSize
import com.hyprmx.android.sdk.banner.HyprMXBannerView
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

internal class HyprMXCachedBannerAd(
    private val hyprMxAdapter: HyprMxInitConfig,
    private val activity: Activity,
    fetchFuture: SettableFuture<DisplayableFetchResult>,
    private val placementName: String,
    private val executor: ExecutorService,
    private val screenUtils: ScreenUtils,
    private val placementLoader: BannerViewFactory,
    private val adDisplay: AdDisplay,
) : BaseDisplayableAd() {

    var loadedBanner: LoadedBanner? = null
    private val cacheRegistry = HyprMXAdCache

    override fun show(): AdDisplay {
        Logger.debug("HyprMXCachedBannerAd - show() triggered")
        // After this removal, a later lookup of the shared cache under this placement name finds
        // no entry.
        cacheRegistry.cachedAds.remove(placementName)
        // The display runs on the executor, so show() returns before the banner is actually shown;
        // the 3 is passed to AdDisplayRunnable as it stands.
        executor.execute(AdDisplayRunnable(3, this, adDisplay))
        return adDisplay
    }

    override fun isAvailable(): Boolean = true

    companion object {

        fun loadBannerAd(owner: HyprMXCachedBannerAd) {
            val placement = owner.hyprMxAdapter.hyprMX.getPlacement(owner.placementName)
            val isTablet = owner.screenUtils.isTablet()
            // A tablet gets a 728x90 banner; any other device gets 320x50.
            val size = when (isTablet) {
                true -> HyprMXBannerSize.HyprMXAdSizeCustom(728, 90)
                false -> HyprMXBannerSize.HyprMXAdSizeCustom(320, 50)
            }
            val hyprMXBannerView = HyprMXBannerView(
                owner.activity,
                null,
                owner.placementName,
                size
            )
            val bannerListener = HyprMXBannerListener(owner, placement)
            hyprMXBannerView.setListener(bannerListener)
            // loadedBanner is assigned before loadAd() starts, so the view is already reachable
            // through the owner when loading begins.
            owner.loadedBanner = LoadedBanner(hyprMXBannerView)
            hyprMXBannerView.loadAd()
        }
    }
}
