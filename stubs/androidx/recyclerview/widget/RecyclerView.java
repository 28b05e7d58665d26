// Stand-in for androidx RecyclerView (served only as an AAR); smallest version for the members used so far.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** Names the view in exception messages. */
    public String exceptionLabel() {
        return " " + super.toString() + ", context:" + getContext();
    }
}
