// Stand-in for an event tracker (renamed AppLovin SDK internal): its deferred step.
package com.applovin.impl.sdk.d;

public class g_2 extends com.applovin.impl.sdk.Deferred {
    public static void a(g_2 target) {
        target.step();
    }
}
