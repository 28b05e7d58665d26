// Stand-in for FairBid's MediationStartedListener.
package com.fyber.fairbid.ads.mediation;

public interface MediationStartedListener {
    void onNetworkStarted(MediatedNetwork network);
}
