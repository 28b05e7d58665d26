// Stand-in for FairBid's FetchOptions: what a network is asked to fetch.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.internal.Constants;

public class FetchOptions {
    private com.fyber.fairbid.sdk.placements.Placement placement = com.fyber.fairbid.sdk.placements.Placement.DUMMY_PLACEMENT;
    private final String networkName;
    private final Constants.AdType adType;
    private final String networkInstanceId;
    private final InternalBannerOptions internalBannerOptions;

    public FetchOptions(String networkName, Constants.AdType adType, String networkInstanceId, InternalBannerOptions internalBannerOptions) {
        this.networkName = networkName; this.adType = adType; this.networkInstanceId = networkInstanceId; this.internalBannerOptions = internalBannerOptions;
    }

    public String getNetworkName() { return networkName; }
    public com.fyber.fairbid.sdk.placements.Placement getPlacement() { return placement; }
    public void setPlacement(com.fyber.fairbid.sdk.placements.Placement p) { placement = p; }
    public Constants.AdType getAdType() { return adType; }
    public String getNetworkInstanceId() { return networkInstanceId; }
    public InternalBannerOptions getInternalBannerOptions() { return internalBannerOptions; }
}
