// Stand-in for a native ad loader (renamed AppLovin SDK internal): its deferred step.
package com.applovin.impl.mediation.nativeAds.a;

public class c_2 extends com.applovin.impl.sdk.Deferred {
    public static void a(c_2 target) {
        target.step();
    }
}
