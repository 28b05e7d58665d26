/*
 * Bundles the video screen's views into final fields that the constructor sets once, with the
 * toolbar held as its own nested ToolbarBinding rather than as a view.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import toolbar.ToolbarBinding;

/** The views of VideoZoneFragment's layout (fragment_video). */
public final class VideoZoneBinding {
    /**
     * container and rootView are both FrameLayouts passed separately; the constructor does not
     * check whether they are the same view.
     */
    public final FrameLayout container;
    public final FrameLayout rootView;
    public final RelativeLayout noResult;
    public final RecyclerView recyclerView;
    public final LinearLayout shimmer;
    /**
     * The back button and title are reached through toolbar.back and toolbar.title.
     */
    public final ToolbarBinding toolbar;

    public VideoZoneBinding(FrameLayout container, FrameLayout rootView, RelativeLayout noResult, RecyclerView recyclerView, LinearLayout shimmer, ToolbarBinding toolbar) {
        this.container = container;
        this.rootView = rootView;
        this.noResult = noResult;
        this.recyclerView = recyclerView;
        this.shimmer = shimmer;
        this.toolbar = toolbar;
    }
}
