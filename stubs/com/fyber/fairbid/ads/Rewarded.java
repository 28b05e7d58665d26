// Stand-in for FairBid's Rewarded (smallest version; the med helper owns com.fyber).
package com.fyber.fairbid.ads;

public class Rewarded {
    /** A placement-id action run on the mediation side; the stand-in has no ad to act on. */
    public static void a(int placementId) {
    }

    public static void b(int placementId) {
    }
}
