// Stand-in for Unity Ads internals: BiddingSignals (named by the mediation's lambda groups; no bidding here).
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
