package logging;

import android.util.Log;

/** The SDK's tagged log lines. */
public final class SdkLogger {
    /** Whether the SDK's own log lines are on; when off, some lines go to the Android log directly. */
    public static volatile boolean enabled;

    public static void debug(String tag, String message) { Log.d(tag, String.valueOf(message)); }
    public static void info(String tag, String message) { Log.i(tag, String.valueOf(message)); }
    public static void warn(String tag, String message) { Log.w(tag, String.valueOf(message)); }
    public static void error(String tag, String message, Throwable t) { Log.e(tag, String.valueOf(message), t); }
}
