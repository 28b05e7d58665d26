// Stand-in for FairBid's Interstitial (smallest version; the med helper owns com.fyber).
package com.fyber.fairbid.ads;

public class Interstitial {
    /** Placement-id actions run on the mediation side; the stand-in has no ad to act on. */
    public static void b(int placementId) {
    }

    public static void c(int placementId) {
    }

    /** Shows an interstitial placement with its options. */
    public static void a(ShowOptions options, int placementId) {
        com.fyber.fairbid.internal.e_2.b.P.getValue().show(com.fyber.fairbid.internal.Constants.AdType.INTERSTITIAL, placementId, options);
    }
}
