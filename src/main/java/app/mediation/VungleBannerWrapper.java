/*
 * Adapts a VungleBanner to the BannerWrapper interface, exposing the banner itself as the view and
 * rendering it once it is attached.
 */
package app.mediation;

import android.view.View;

import com.fyber.fairbid.common.banner.BannerWrapper;
import com.vungle.warren.VungleBanner;

public final class VungleBannerWrapper implements BannerWrapper {
    public final VungleBanner banner;

    public VungleBannerWrapper(VungleBanner banner) {
        this.banner = banner;
    }

    @Override
    public final boolean canRefresh() {
        return true;
    }

    @Override
    public final boolean destroyBanner(boolean fullDestroy) {
        // fullDestroy is ignored; destroyAd is called and true returned in every case.
        this.banner.destroyAd();
        return true;
    }

    @Override
    public final int getAdHeight() {
        return -2;
    }

    @Override
    public final int getAdWidth() {
        return -2;
    }

    @Override
    public final View getRealBannerView() {
        return this.banner;
    }

    @Override
    public final boolean isUsingFullWidth() {
        return false;
    }

    @Override
    public final boolean isViewAvailable() {
        // True whenever a banner was supplied, even after destroyBanner has run.
        return banner != null;
    }

    @Override
    public final void onBannerAttachedToView() {
        this.banner.renderAd();
    }

    /**
     * Size changes are never reported, so any listener passed here is dropped.
     */
    @Override
    public final void setSizeChangeListener(BannerWrapper.OnSizeChangeListener onSizeChangeListener) {
    }
}
