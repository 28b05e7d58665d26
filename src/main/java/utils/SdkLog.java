package utils;

import android.util.Log;

/** The SDK's error log lines. */
public final class SdkLog {
    public static void e(String tag, String message) { Log.e(tag, String.valueOf(message)); }
}
