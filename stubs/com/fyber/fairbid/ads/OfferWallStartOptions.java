// Stand-in for FairBid's OfferWallStartOptions: the app id, virtual currency use and advertising id opt-out.
package com.fyber.fairbid.ads;

public final class OfferWallStartOptions {
    private final String appId;
    private final boolean usesVc;
    private final boolean advertisingIdDisabled;

    public OfferWallStartOptions(String appId, boolean usesVc, boolean advertisingIdDisabled) {
        this.appId = appId; this.usesVc = usesVc; this.advertisingIdDisabled = advertisingIdDisabled;
    }

    public String getAppId() { return appId; }
    public boolean getUsesVc() { return usesVc; }
    public boolean isAdvertisingIdDisabled() { return advertisingIdDisabled; }
}
