// Stand-in for FairBid's Constants.
package com.fyber.fairbid.internal;

public final class Constants {
    public enum AdType {
        BANNER("banner"), INTERSTITIAL("interstitial"), REWARDED("rewarded"), UNKNOWN("unknown");
        public final String placementType;
        AdType(String placementType) { this.placementType = placementType; }
        public String getPlacementType() { return placementType; }
    }
}
