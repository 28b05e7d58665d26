// Stand-in for an ad session tracker (renamed AppLovin SDK internal): its deferred step.
package com.applovin.impl.sdk.a;

public class b_2 extends com.applovin.impl.sdk.Deferred {
    public static void e(b_2 target) {
        target.step();
    }
}
