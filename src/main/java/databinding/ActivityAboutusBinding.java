/*
 * Holds the views of activity_aboutus, each looked up once by id when the layout is inflated;
 * inflate does not attach the layout to a parent, so the caller passes root to setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.aty.appvip.R;

/** The views of AboutusActivity's layout. */
public final class ActivityAboutusBinding {
    public final View root;
    public final ImageView back;
    public final TextView title;
    public final LinearLayout loadingLayout;
    public final RecyclerView recyclerView;

    private ActivityAboutusBinding(View root) {
        this.root = root;
        back = root.findViewById(R.id.back);
        // The title field is bound to the toolbar id.
        title = root.findViewById(R.id.toolbar);
        loadingLayout = root.findViewById(R.id.loadingLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static ActivityAboutusBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root itself is returned and
        // wrapped.
        return new ActivityAboutusBinding(inflater.inflate(R.layout.activity_aboutus, null, false));
    }
}
