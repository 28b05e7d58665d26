// Stand-in for the mediation debugger's ad unit screen (renamed AppLovin SDK internal): the steps its lambdas run
// (a screen opened for the ad unit, an item clicked).
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.mediation.debugger.b.a.a_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity;

public class c_2 extends com.applovin.impl.sdk.Deferred {
    public static void b(a_2 adUnit, com.applovin.impl.mediation.debugger.ui.d.a_2 section, n_2 sdk,
            MaxDebuggerWaterfallKeywordsActivity activity) {
        adUnit.step();
    }

    public static void c(a_2 adUnit, com.applovin.impl.mediation.debugger.ui.d.a_2 section, n_2 sdk,
            MaxDebuggerAdUnitDetailActivity activity) {
        adUnit.step();
    }

    public static void d(c_2 screen, n_2 sdk, a_2 adUnit, com.applovin.impl.mediation.debugger.ui.d.a_2 section,
            com.applovin.impl.mediation.debugger.ui.d.c_2 item) {
        screen.step();
        item.step();
    }
}
