// Stand-in for Unity Ads internals: BiddingBaseManager; its R8-named statics a and c (signal collection) have no
// bidding to report to here.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager manager) {
    }

    public static void c(BiddingBaseManager manager, BiddingSignals signals) {
    }
}
