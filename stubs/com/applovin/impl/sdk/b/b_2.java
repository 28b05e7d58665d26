// Stand-in for a consent flow step (renamed AppLovin SDK internal): its deferred step.
package com.applovin.impl.sdk.b;

public class b_2 extends com.applovin.impl.sdk.Deferred {
    public static void f(b_2 target) {
        target.step();
    }
}
