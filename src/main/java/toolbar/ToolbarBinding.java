package toolbar;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a screen's toolbar (toolbar): back button and title. */
public final class ToolbarBinding {
    public final RelativeLayout root;
    public final ImageView back;
    public final TextView title;

    public ToolbarBinding(RelativeLayout root, ImageView back, TextView title) {
        this.root = root;
        this.back = back;
        this.title = title;
    }
}
