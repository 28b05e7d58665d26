package logging;

import android.util.Log;

/** The SDK's tagged log lines. */
public final class SdkLogger {
    public static void debug(String tag, String message) { Log.d(tag, String.valueOf(message)); }
    public static void warn(String tag, String message) { Log.w(tag, String.valueOf(message)); }
    public static void error(String tag, String message, Throwable t) { Log.e(tag, String.valueOf(message), t); }
}
