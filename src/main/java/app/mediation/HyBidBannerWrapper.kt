/*
 * Adapts a HyBid ad view to the BannerWrapper interface. The view itself is the banner, sized
 * wrap-content in both directions, refresh is allowed, and destroying the banner is delegated to
 * the view.
 */
package app.mediation

import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.common.banner.BannerWrapper
import net.pubnative.lite.sdk.views.HyBidAdView

class HyBidBannerWrapper(val hyBidAdView: HyBidAdView) : BannerWrapper {

    override fun isViewAvailable(): Boolean = true

    override fun getRealBannerView(): View = hyBidAdView

    override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isUsingFullWidth(): Boolean = false

    override fun canRefresh(): Boolean = true

    /**
     * Destroys the HyBid view whatever the flag says, and always reports success.
     */
    override fun destroyBanner(isEventuallyCalledByMediationAdapter: Boolean): Boolean {
        hyBidAdView.destroy()
        return true
    }

    /**
     * Size changes are not reported; the listener passed in is ignored.
     */
    override fun setSizeChangeListener(sizeChangedListener: BannerWrapper.OnSizeChangeListener?) = Unit

    override fun onBannerAttachedToView() {
        super.onBannerAttachedToView()
    }
}
