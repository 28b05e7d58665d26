// Stand-in for an SDK task (renamed AppLovin SDK internal): its deferred step.
package com.applovin.impl.sdk.e;

public class s_2 extends com.applovin.impl.sdk.Deferred {
    public static void c(s_2 target) {
        target.step();
    }
}
