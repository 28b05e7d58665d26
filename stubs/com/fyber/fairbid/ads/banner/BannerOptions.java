// Stand-in for FairBid's BannerOptions: where and how a banner shows.
package com.fyber.fairbid.ads.banner;

import android.view.ViewGroup;
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;

public class BannerOptions {
    public enum RefreshMode { AUTO, MANUAL }

    private final InternalBannerOptions internalOptions = new InternalBannerOptions();

    public BannerOptions placeInContainer(ViewGroup container) { internalOptions.container = container; return this; }
    public BannerOptions placeAtTheTop() { internalOptions.position = 48; return this; }
    public BannerOptions withRefreshMode(RefreshMode mode) { internalOptions.refreshMode = mode; return this; }
    public BannerOptions withSize(BannerSize size) { internalOptions.bannerSize = size; return this; }
    public BannerOptions setAdaptive(boolean adaptive) { internalOptions.isAdaptive = adaptive; return this; }
    public InternalBannerOptions getInternalOptions() { return internalOptions; }
}
