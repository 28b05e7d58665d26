// Stand-in for a full-screen video ad presenter (renamed AppLovin SDK internal): its deferred step.
package com.applovin.impl.adview.activity.b;

public class g_2 extends com.applovin.impl.sdk.Deferred {
    public static void p(g_2 target) {
        target.step();
    }
}
