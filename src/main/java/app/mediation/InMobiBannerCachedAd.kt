/*
 * Loads an InMobi banner from PMN markup and shows it through an AdDisplay. loadPmn must run
 * before show. It creates the listener and, when markup is present, builds a frame sized for phone
 * or tablet, adds a new banner and starts loading, while the listener is given the shared future
 * to complete. Missing markup fails the future at once. show sends the banner wrapped in an
 * InMobiDisplay, or a NOT_READY error if no banner was ever created.
 */
package app.mediation

import android.content.Context
import android.widget.FrameLayout
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.ads.PMNAd
import com.inmobi.ads.InMobiBanner
import java.util.LinkedHashMap

class InMobiBannerCachedAd(
    private val placementId: Long,
    private val context: Context,
    private val screenUtils: ScreenUtils,
    private val cpraExtra: LinkedHashMap<String, String>,
    val display: AdDisplay
) : CachedAd {

    /**
     * Created with the object, so every loadPmn call returns this same future.
     */
    val future: SettableFuture<DisplayableFetchResult> =
        SettableFuture.create<DisplayableFetchResult>()
    private lateinit var adListener: InMobiBannerListener
    private lateinit var bannerFrame: FrameLayout
    /**
     * Stays null when markup was missing, which is what sends show down the error path.
     */
    private var banner: InMobiBanner? = null


    override fun isAvailable(): Boolean {
        return true
    }

    override fun show(): AdDisplay {
        Logger.debug("InMobiCachedBannerAd - onShow() called")
        banner?.let {
            val adDisplay = InMobiDisplay(it, bannerFrame)
            display.displayEventStream.sendEvent(DisplayResult(adDisplay))
        } ?: run {
            display.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.NOT_READY,
                        "Error when showing",
                        RequestFailure.INTERNAL
                    )
                )
            )
        }
        return display
    }

    fun loadPmn(pmn: PMNAd): SettableFuture<DisplayableFetchResult> {
        Logger.debug("InMobiCachedBannerAd - loadPmn() called. PMN = $pmn")

        adListener = InMobiBannerListener(this, future)

        // Null and empty markup both fall through to the failure branch.
        pmn.markup?.takeUnless { it.isNullOrEmpty() }?.let {
            bannerFrame = FrameLayout(context)
            // Tablets get 728x90 dp and other devices 320x50 dp, each converted to pixels by
            // applyDIP.
            val layoutParams = if (screenUtils.isTablet) {
                val appliedWidth = screenUtils.applyDIP(728)
                val appliedHeight = screenUtils.applyDIP(90)
                FrameLayout.LayoutParams(appliedWidth, appliedHeight)
            } else {
                val appliedWidth = screenUtils.applyDIP(320)
                val appliedHeight = screenUtils.applyDIP(50)
                FrameLayout.LayoutParams(appliedWidth, appliedHeight)
            }
            banner = InMobiBanner(context, placementId)
            bannerFrame.addView(banner, layoutParams)
            banner?.run {
                // The CPRA extras are added after the tracking params, so the CPRA value wins on a
                // shared key. Auto refresh is turned off, and the markup is loaded as UTF-8 bytes.
                setExtras(TrackingParams.TRACKING_PARAMS + cpraExtra)
                setEnableAutoRefresh(false)
                setListener(adListener)
                load(it.toByteArray(Charsets.UTF_8))
            }
        } ?: run {
            Logger.debug("InMobiCachedBannerAd - markup is null.")
            future.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.INTERNAL,
                        "PMN markup is null"
                    )
                )
            )
        }
        return future
    }
}
