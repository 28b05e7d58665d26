// Stand-in for an SDK task (renamed AppLovin SDK internal): its deferred step.
package com.applovin.impl.sdk.e;

public class p_2 extends com.applovin.impl.sdk.Deferred {
    public static void b(p_2 target) {
        target.step();
    }
}
