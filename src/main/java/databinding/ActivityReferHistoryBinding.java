/*
 * Holds the views of activity_refer_history, found once by id: the loading view, the content view
 * with its summary card, title and subtitle, the list, and the empty view. inflate returns the
 * unattached layout, so the caller passes root to setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.aty.appvip.R;

/** The views of ReferHistoryActivity's layout. */
public final class ActivityReferHistoryBinding {
    public final View root;
    public final ImageView back;
    public final TextView title;
    public final LinearLayout loadingView;
    public final LinearLayout contentView;
    public final LinearLayout summaryCard;
    public final TextView titleView;
    public final TextView subtitleView;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    private ActivityReferHistoryBinding(View root) {
        this.root = root;
        back = root.findViewById(R.id.back);
        // title is the toolbar; titleView and subtitleView are separate views inside the content
        // area.
        title = root.findViewById(R.id.toolbar);
        // loadingView is bound to the loadingLayout id.
        loadingView = root.findViewById(R.id.loadingLayout);
        contentView = root.findViewById(R.id.contentView);
        summaryCard = root.findViewById(R.id.summaryCard);
        titleView = root.findViewById(R.id.titleView);
        subtitleView = root.findViewById(R.id.subtitleView);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
    }

    public static ActivityReferHistoryBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root itself.
        return new ActivityReferHistoryBinding(inflater.inflate(R.layout.activity_refer_history, null, false));
    }
}
