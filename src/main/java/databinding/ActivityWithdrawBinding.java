/*
 * Holds the views of activity_withdraw, found once by id: toolbar, coin balance, loading and empty
 * layouts, and the option list. inflate returns the unattached layout, so the caller passes root
 * to setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.aty.appvip.R;

/** The views of WithdrawActivity's layout. */
public final class ActivityWithdrawBinding {
    public final View root;
    public final ImageView back;
    public final TextView title;
    public final TextView coins;
    public final LinearLayout loadingLayout;
    public final RelativeLayout emptyLayout;
    public final RecyclerView recyclerView;

    private ActivityWithdrawBinding(View root) {
        this.root = root;
        back = root.findViewById(R.id.back);
        // The title field is bound to the toolbar id.
        title = root.findViewById(R.id.toolbar);
        coins = root.findViewById(R.id.coins);
        loadingLayout = root.findViewById(R.id.loadingLayout);
        emptyLayout = root.findViewById(R.id.emptyLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static ActivityWithdrawBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root itself.
        return new ActivityWithdrawBinding(inflater.inflate(R.layout.activity_withdraw, null, false));
    }
}
