// Stand-in for an ad view tracker (renamed AppLovin SDK internal): its deferred step.
package com.applovin.impl.sdk.a;

public class f_2 extends com.applovin.impl.sdk.Deferred {
    public static void b(f_2 target) {
        target.step();
    }
}
