// Stand-in for FairBid's Banner (smallest version; the med helper owns com.fyber).
package com.fyber.fairbid.ads;

public class Banner {
    /** Placement-id actions run on the mediation side; the stand-in has no banner to act on. */
    public static void b(int placementId) {
    }

    public static void c(int placementId) {
    }

    public static void a(int placementId) {
    }
}
