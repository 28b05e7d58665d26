// Stand-in for the AppLovin SDK's logger (renamed).
package com.applovin.impl.sdk;

import android.util.Log;

public class x_2 {
    public void f(String tag, String message) {
        Log.d(tag, message);
    }

    public void g(String tag, String message) {
        Log.w(tag, message);
    }
}
