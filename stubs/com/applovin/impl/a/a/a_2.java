// Stand-in for an AppLovin ad view (renamed AppLovin SDK internal): a click on it.
package com.applovin.impl.a.a;

import android.view.View;

public class a_2 extends com.applovin.impl.sdk.Deferred {
    public static void e(a_2 ad, View view) {
        ad.step();
    }
}
