// Stand-in for Fyber Marketplace's log.
package com.fyber.inneractive.sdk.util;

import android.util.Log;

public final class IAlog {
    public static void a(String format, Object... args) { Log.d("Inneractive", String.format(format, args)); }
}
