// Stand-in for FairBid's Logger: SDK log lines to android.util.Log under the "FairBid" tag.
package com.fyber.fairbid.internal;

import android.util.Log;

public final class Logger {
    /** A lazily built message. */
    public interface a_2 { String a(); }

    private static final String TAG = "FairBid";

    public static void debug(String s) { Log.d(TAG, s); }
    public static void debug(a_2 message) { Log.d(TAG, message.a()); }
    public static void trace(String s) { Log.v(TAG, s); }
    public static void trace(Throwable t) { Log.v(TAG, "", t); }
    public static void info(String s) { Log.i(TAG, s); }
    public static void warn(String s) { Log.w(TAG, s); }
    public static void error(String s) { Log.e(TAG, s); }
    public static void error(String s, Throwable t) { Log.e(TAG, s, t); }
}
