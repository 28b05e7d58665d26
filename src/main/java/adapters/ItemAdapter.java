/*
 * Binds withdraw items into RowHolder-based rows: the name as title, the type as an HTML-parsed
 * subtitle and the amount as end text, with no picture. Each holder keeps this adapter, whose
 * clickListener comes in through the constructor.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.a.a.b_2;

import java.util.List;

import adapter.RowHolder;
import callbacks.ItemClickListener;
import model.ItemListResponse;

/** The redeem options of WithdrawActivity: name and price in coins; a tap goes to clickListener. */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    public final List<ItemListResponse.Item> items;
    public ItemClickListener clickListener;

    public ItemAdapter(List<ItemListResponse.Item> items, ItemClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(this, parent);
        // One handler per holder, made at creation and kept across rebinds.
        holder.itemView.setOnClickListener(new b_2(holder, 6));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemListResponse.Item item = items.get(position);
        // Null pictures skip Glide, so these rows never show an image.
        holder.show(item.getName(), item.getType(), item.getAmount(), null, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RowHolder {
        public final ItemAdapter owner;

        public ViewHolder(ItemAdapter owner, ViewGroup parent) {
            super(parent);
            this.owner = owner;
        }
    }
}
