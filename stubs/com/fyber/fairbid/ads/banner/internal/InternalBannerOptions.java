// Stand-in for FairBid's InternalBannerOptions.
package com.fyber.fairbid.ads.banner.internal;

import android.view.ViewGroup;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.BannerSize;

public class InternalBannerOptions {
    public ViewGroup container;
    public int position = 80;
    public BannerSize bannerSize = BannerSize.SMART;
    public boolean isAdaptive;
    public BannerOptions.RefreshMode refreshMode = BannerOptions.RefreshMode.AUTO;

    public void setBannerSize(BannerSize size) { bannerSize = size; }
    public void setAdaptive(boolean adaptive) { isAdaptive = adaptive; }
    public void setContainer(ViewGroup container) { this.container = container; }

    public boolean equalsExceptPositionOrContainer(InternalBannerOptions o) {
        return o != null && bannerSize == o.bannerSize && isAdaptive == o.isAdaptive && refreshMode == o.refreshMode;
    }
}
