package binding;

import android.view.View;
import android.widget.FrameLayout;

/** A fragment's views in layout order; id tells the layout (3: fragment_coin_history, no-result panel, list, loading). */
public final class FragmentBinding {
    public final FrameLayout root;
    public final View first;
    public final View second;
    public final View third;
    public final int id;

    public FragmentBinding(FrameLayout root, View first, View second, View third, int id) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.id = id;
    }
}
