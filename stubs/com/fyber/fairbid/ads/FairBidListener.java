// Stand-in for FairBid's FairBidListener: the publisher's mediation start callbacks.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.ads.mediation.MediatedNetwork;

public interface FairBidListener {
    void mediationStarted();
    void mediationFailedToStart(String errorMessage, int errorCode);
    default void onNetworkFailedToStart(MediatedNetwork network, String errorMessage) { }
    default void onFbInitializationFinished() { }
}
