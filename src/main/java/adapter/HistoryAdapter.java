/*
 * Binds coin history entries into RowHolder rows. Each row is either an ad placeholder or shows
 * title, date and points with no picture.
 */
package adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.CoinHistoryItem;

/** The coin history's rows; an item with an adType (1 fb, 2 admob, 3 startapp) is an ad row. */
public class HistoryAdapter extends RecyclerView.Adapter<RowHolder> {
    public final FragmentActivity activity;
    public final ArrayList<CoinHistoryItem> items;

    public HistoryAdapter(FragmentActivity activity, ArrayList<CoinHistoryItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        CoinHistoryItem item = items.get(position);
        // Any nonzero adType is an ad row: 1 gives "fb", 2 gives "admob", and every other nonzero
        // value, such as 3, gives "startapp".
        if (item.adType != 0) {
            holder.showAd(item.adType == 1 ? "fb" : item.adType == 2 ? "admob" : "startapp");
        } else {
            // Points fill the end text, and the null picture means RowHolder loads no image.
            holder.show(item.getTitle(), item.getDate(), item.getPoints(), null, null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
