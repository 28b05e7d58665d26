// Stand-in for a mediation debugger screen (renamed AppLovin SDK internal): a click on it.
package com.applovin.impl.mediation.debugger.ui.a;

import android.view.View;

public class e_2 extends com.applovin.impl.sdk.Deferred {
    public static void a(e_2 screen, View view) {
        screen.step();
    }

    public static void b(e_2 screen, View view) {
        screen.step();
    }
}
