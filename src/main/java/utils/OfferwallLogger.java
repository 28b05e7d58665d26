package utils;

import android.util.Log;

/** The offer wall's log lines. */
public final class OfferwallLogger {
    public static void logError(String tag, String message) { Log.e(tag, String.valueOf(message)); }
}
