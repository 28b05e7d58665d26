/*
 * Lists referred friends in RowHolder rows, each showing the friend's name and date with empty end
 * text and no picture. No row gets a tap handler.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.ReferListResponse;

/** The friends a referral code brought in (ReferHistoryActivity). */
public class ReferAdapter extends RecyclerView.Adapter<RowHolder> {
    public final List<ReferListResponse.Item> items;

    public ReferAdapter(List<ReferListResponse.Item> items) {
        this.items = items;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is the same item_row layout.
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.show(items.get(position).getName(), items.get(position).getDate(), "", null, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
