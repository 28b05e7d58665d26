// Stand-in for datatransport's Logging (renamed).
package logging;

import android.util.Log;

public final class TagLogger {
    public static void log(String tag, String format, Object argument) {
        Log.d(tag, String.format(format, argument));
    }
}
