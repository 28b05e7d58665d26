/*
 * Wraps one Vungle banner instance for mediation. load and loadPmn start a fetch on executor and
 * give fetchResult to a BannerListener. show later fetches the cached banner and reports it on
 * adDisplay. A markup set by loadPmn moves both loading and retrieval to the markup-based Banners
 * calls.
 */
package app.mediation

import ads.BaseDisplayableAd
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.ads.PMNAd
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Banners
import com.vungle.warren.VungleBanner
import java.util.concurrent.ExecutorService

class VungleCachedBannerAd(
    val instanceId: String,
    val bannerConfig: BannerAdConfig,
    val executor: ExecutorService,
    val adDisplay: AdDisplay
) :
    BaseDisplayableAd() {

    /**
     * Set only by loadPmn; when it is non-null, show asks for the banner by markup.
     */
    var markup: String? = null

    companion object {
        /** Loads a programmatic banner from its markup. */
        @JvmStatic fun loadBannerWithMarkup(ad: VungleCachedBannerAd, params: BannerLoadParams) =
            Banners.loadBanner(ad.instanceId, params.markup, ad.bannerConfig, params.listener)
    }

    fun load(fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("VungleCachedBannerAd - load() called")
        val listener = BannerListener(this, fetchResult)
        // The load runs on executor, and fetchResult is handed to a BannerListener built with this
        // ad.
        executor.execute { Banners.loadBanner(instanceId, bannerConfig, listener) }
    }

    override fun isAvailable(): Boolean {
        return true
    }

    fun loadPmn(pmn: PMNAd, fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("VungleCachedBannerAd - loadPmn() called. PMN = $pmn")
        val listener = BannerListener(this, fetchResult)
        markup = pmn.markup
        // A null or empty markup fails the fetch at once with an INTERNAL FetchFailure and starts
        // no load.
        if (markup.isNullOrEmpty()) {
            Logger.debug("VungleCachedBannerAd - markup is null.")
            fetchResult.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.INTERNAL,
                        "PMN markup is null"
                    )
                )
            )
        } else {
            executor.execute { Banners.loadBanner(instanceId, markup, bannerConfig, listener) }
        }
    }

    /**
     * Returns adDisplay without waiting. The banner, or NOT_READY when getBanner returns null,
     * arrives only as an event on displayEventStream.
     */
    override fun show(): AdDisplay {
        Logger.debug("VungleCachedBannerAd - show() called")

        val adDisplay = adDisplay
        ListenerExecutor.create().submit({
            val vungleBanner: VungleBanner?
            if (markup == null) {
                vungleBanner = Banners.getBanner(
                    instanceId,
                    bannerConfig,
                    VunglePlayAdListener(this)
                )
            } else {
                vungleBanner = Banners.getBanner(
                    instanceId,
                    markup,
                    bannerConfig,
                    VunglePlayAdListener(this)
                )
            }
            if (vungleBanner != null) {
                adDisplay.displayEventStream.sendEvent(DisplayResult(VungleBannerWrapper(vungleBanner)))
                // Runs only for a non-null banner, and only after it has been sent on the display
                // stream.
                vungleBanner.disableLifeCycleManagement(true)
            } else {
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        }, true)
        return adDisplay
    }
}
