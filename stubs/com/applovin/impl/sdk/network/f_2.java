// Stand-in for a postback dispatcher (renamed AppLovin SDK internal): its deferred step.
package com.applovin.impl.sdk.network;

public class f_2 extends com.applovin.impl.sdk.Deferred {
    public static void e(f_2 target) {
        target.step();
    }
}
