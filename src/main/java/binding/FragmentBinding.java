package binding;

import android.view.View;
import android.widget.FrameLayout;

/** A fragment's views: no-result panel, list and loading; id tells the layout (3: fragment_coin_history). */
public final class FragmentBinding {
    public final FrameLayout root;
    public final View noResult;
    public final View recyclerView;
    public final View shimmerViewContainer;
    public final int id;

    public FragmentBinding(FrameLayout root, View noResult, View recyclerView, View shimmerViewContainer, int id) {
        this.root = root;
        this.noResult = noResult;
        this.recyclerView = recyclerView;
        this.shimmerViewContainer = shimmerViewContainer;
        this.id = id;
    }
}
