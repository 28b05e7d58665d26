package app.mediation

import ads.BaseDisplayableAd
import android.content.Context
import com.my.target.ads.MyTargetView
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger

class MyTargetCachedBannerAd(
    slotId: Int,
    private val context: Context,
    private val screenUtils: ScreenUtils,
    val adDisplay: AdDisplay,
) : BaseDisplayableAd() {
    /**
     * Reports available unconditionally; the view is only built on first show.
     */
    override fun isAvailable(): Boolean = true

    /**
     * Built lazily, on first load or show. Tablets get 728x90 and other devices 320x50. Auto refresh is
     * off, so the shown banner stays the cached one.
     */
    private val view: MyTargetView by lazy {
        MyTargetView(context).apply {
            setSlotId(slotId)
            adSize = if (screenUtils.isTablet()) {
                MyTargetView.AdSize.ADSIZE_728x90
            } else {
                MyTargetView.AdSize.ADSIZE_320x50
            }
            setRefreshAd(false)
        }
    }

    /** Loads the banner view; the listener completes the future. */
    fun load(fetchResult: SettableFuture<DisplayableFetchResult>) {
        view.setListener(MyTargetListener(this, fetchResult))
        view.load()
    }

    override fun show(): AdDisplay {
        Logger.debug("MyTargetCachedBannerAd - onShow() called")

        val display = MyTargetBannerDisplay(view)
        val result: DisplayResult = DisplayResult(display)
        adDisplay.displayEventStream.sendEvent(result)

        return adDisplay
    }
}
