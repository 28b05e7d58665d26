// Stand-in for the mediation debugger's network list screen (renamed AppLovin SDK internal): an item clicked.
package com.applovin.impl.mediation.debugger.ui.a;

import java.util.List;

import com.applovin.impl.sdk.n_2;

public class d_2 extends com.applovin.impl.sdk.Deferred {
    public static void a(d_2 screen, List<?> networks, n_2 sdk, com.applovin.impl.mediation.debugger.ui.d.a_2 section,
            com.applovin.impl.mediation.debugger.ui.d.c_2 item) {
        screen.step();
        item.step();
    }
}
