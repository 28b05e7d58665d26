// Stand-in for the player view's controls (renamed AppLovin SDK internal): its deferred step.
package com.applovin.exoplayer2.ui;

public class d_2 extends com.applovin.impl.sdk.Deferred {
    public static void a(d_2 target) {
        target.step();
    }
}
