// Stand-in for a mediation ad showing task (renamed AppLovin SDK internal): its deferred step.
package com.applovin.impl.mediation.d;

public class f_2 extends com.applovin.impl.sdk.Deferred {
    public static void h(f_2 target) {
        target.step();
    }
}
