// Stand-in for a mediation ad loading task (renamed AppLovin SDK internal): its deferred step.
package com.applovin.impl.mediation.d;

public class e_2 extends com.applovin.impl.sdk.Deferred {
    public static void l(e_2 target) {
        target.step();
    }
}
