// Stand-in for a full-screen ad presenter (renamed AppLovin SDK internal): its deferred step.
package com.applovin.impl.adview.activity.b;

public class b_2 extends com.applovin.impl.sdk.Deferred {
    public static void k(b_2 target) {
        target.step();
    }
}
