// Stand-in for Play Core's logger (renamed; its callers place it in app.mediation): formatted lines under a tag.
package app.mediation;

import android.util.Log;

public final class EventPayload {
    private final String tag;

    public EventPayload(String tag) { this.tag = tag; }

    public void info(String format, Object... args) { Log.i(tag, String.format(format, args)); }
    public void warn(String format, Object... args) { Log.w(tag, String.format(format, args)); }
    public void error(String format, Object... args) { Log.e(tag, String.format(format, args)); }
}
