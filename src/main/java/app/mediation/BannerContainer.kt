/*
 * Places banner views into one fixed container view and detaches them from whatever parent holds
 * them, serving as the BannerViewListener callbacks for a banner.
 */
package app.mediation

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import com.fyber.fairbid.ads.banner.internal.BannerView

/**
 * Adds a [BannerView] to the given container and removes it from its parent.
 */
class BannerContainer(private val container: ViewGroup) : BannerViewListener {
    /**
     * The safe cast makes this a no-op when the banner has no parent or its parent is not a
     * ViewManager.
     */
    override fun removeFromParent(bannerView: BannerView) {
        (bannerView.parent as? ViewManager)?.removeView(bannerView)
    }

    override fun addToContainer(bannerView: BannerView, activity: Activity) {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // The banner fills the container and is centred horizontally.
        container.addView(bannerView, params)
    }

    override fun onBannerAttached(bannerView: BannerView) {}
}
