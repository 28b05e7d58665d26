// Stand-in for androidx.core.view.ViewCompat (androidx is served only as AARs).
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static final int MEASURED_STATE_MASK = View.MEASURED_STATE_MASK;
}
