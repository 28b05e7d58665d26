/*
 * Groups the offers screen's views into final fields that the constructor sets once, with an int
 * kind stored alongside them; no code here reads kind.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of OffersFragment's layout (fragment_home); kind tells the binding's layout, as in the other merged bindings. */
public final class OffersBinding {
    public final RelativeLayout root;
    public final ImageView back;
    public final RelativeLayout noResult;
    public final RecyclerView recyclerView;
    public final LinearLayout shimmer;
    public final TextView toolbar;
    /**
     * Set only in the constructor and never changed; nothing in this class branches on it.
     */
    public final int kind;

    public OffersBinding(RelativeLayout root, ImageView back, RelativeLayout noResult, RecyclerView recyclerView, LinearLayout shimmer, TextView toolbar, int kind) {
        this.root = root;
        this.back = back;
        this.noResult = noResult;
        this.recyclerView = recyclerView;
        this.shimmer = shimmer;
        this.toolbar = toolbar;
        this.kind = kind;
    }
}
