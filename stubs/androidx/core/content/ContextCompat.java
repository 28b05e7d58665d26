// Stand-in for androidx.core.content.ContextCompat (androidx is served only as AARs).
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
