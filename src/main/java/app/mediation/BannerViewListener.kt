package app.mediation

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions

/** Where a banner view goes on screen. */
interface BannerViewListener {
    fun removeFromParent(bannerView: BannerView)
    fun addToContainer(bannerView: BannerView, activity: Activity)
    fun onBannerAttached(bannerView: BannerView)
}

typealias BannerPlacement = BannerViewListener

/** A banner at the top or bottom edge of the activity's content. */
open class DefaultBannerPlacement(private val options: InternalBannerOptions) : BannerViewListener {
    override fun removeFromParent(bannerView: BannerView) {
        (bannerView.parent as? ViewManager)?.removeView(bannerView)
    }

    override fun addToContainer(bannerView: BannerView, activity: Activity) {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, options.position or Gravity.CENTER_HORIZONTAL)
        activity.addContentView(bannerView, params)
    }

    override fun onBannerAttached(bannerView: BannerView) {}
}

/** The same placement under the Unity plugin, which shares the activity's content view. */
class UnityBannerPlacement(options: InternalBannerOptions, val screenUtils: ScreenUtils, val controller: BannerController) :
    DefaultBannerPlacement(options)

/** Refreshes a banner only when asked (refresh mode MANUAL). */
class ManualRetryManager(private val refresh: Runnable) {
    fun retry() = refresh.run()
}
