// Stand-in for the player's time bar (renamed AppLovin SDK internal): its deferred update.
package com.applovin.exoplayer2.ui;

public class f_2 extends com.applovin.impl.sdk.Deferred {
    public void nt() {
        step();
    }
}
