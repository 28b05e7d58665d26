// Stand-in for FairBid's ImpressionData: what the publisher learns of a shown ad.
package com.fyber.fairbid.ads;

public interface ImpressionData {
    String getPlacementType();
    int getImpressionDepth();
    String getImpressionId();
    double getNetPayout();
    String getDemandSource();
}
