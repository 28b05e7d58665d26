/*
 * Stores views the caller has already found: root, banner, no-result layout, list and shimmer
 * container; nothing is looked up here.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.androidsdk.sdk.format.BannerLayout;

/** The views of GamesFragment's layout (fragment_games). */
public final class FragmentGamesBinding {
    public final RelativeLayout root;
    public final BannerLayout banner;
    public final RelativeLayout noResult;
    public final RecyclerView recyclerView;
    public final LinearLayout shimmerViewContainer;

    /**
     * Arguments are kept as given without checks, so a null stays null in its field.
     */
    public FragmentGamesBinding(RelativeLayout root, BannerLayout banner, RelativeLayout noResult, RecyclerView recyclerView, LinearLayout shimmerViewContainer) {
        this.root = root;
        this.banner = banner;
        this.noResult = noResult;
        this.recyclerView = recyclerView;
        this.shimmerViewContainer = shimmerViewContainer;
    }
}
