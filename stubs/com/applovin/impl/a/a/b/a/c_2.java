// Stand-in for an AppLovin ad view control (renamed AppLovin SDK internal): a click on it.
package com.applovin.impl.a.a.b.a;

import android.view.View;

public class c_2 extends com.applovin.impl.sdk.Deferred {
    public static void a(c_2 control, View view) {
        control.step();
    }
}
