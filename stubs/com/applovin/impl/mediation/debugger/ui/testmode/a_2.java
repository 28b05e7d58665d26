// Stand-in for the mediation debugger's test mode screen (renamed AppLovin SDK internal): a click on it.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

public class a_2 extends com.applovin.impl.sdk.Deferred {
    public static void d(a_2 screen, View view) {
        screen.step();
    }

    public static void c(a_2 screen, View view) {
        screen.step();
    }
}
