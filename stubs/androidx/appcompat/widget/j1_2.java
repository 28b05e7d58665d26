// Stand-in for appcompat's TooltipCompatHandler under its R8 name (app.dispatch.TaskRunner kind 2 calls c(false)):
// shows the anchor view's tooltip text.
package androidx.appcompat.widget;

import android.view.View;
import android.widget.Toast;

public final class j1_2 {
    private final View anchor;

    public j1_2(View anchor) {
        this.anchor = anchor;
    }

    /** show(fromTouch) */
    public void c(boolean fromTouch) {
        Toast.makeText(anchor.getContext(), anchor.getTooltipText(), fromTouch ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
