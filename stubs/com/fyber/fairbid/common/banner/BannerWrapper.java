// Stand-in for FairBid's BannerWrapper: a network's banner view as the banner view shows it.
package com.fyber.fairbid.common.banner;

import android.view.View;

public interface BannerWrapper {
    interface OnSizeChangeListener { void onSizeChanged(int width, int height); }
    boolean isViewAvailable();
    View getRealBannerView();
    int getAdWidth();
    int getAdHeight();
    boolean isUsingFullWidth();
    boolean canRefresh();
    boolean destroyBanner(boolean notify);
    default void setSizeChangeListener(OnSizeChangeListener listener) { }
    default void onBannerAttachedToView() { }
}
