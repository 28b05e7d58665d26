/*
 * Shows each about item as a RowHolder row with its title, its URL as subtitle and an icon from
 * the images server. A tap reports the row's position and view to listener.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.api.ApiUrls;
import model.AboutItem;

/** The social and contact links of AboutusActivity; a tap goes to listener. */
public class AboutAdapter extends RecyclerView.Adapter<RowHolder> {
    public final List<AboutItem> items;
    public u0.d_2 listener;

    public AboutAdapter(List<AboutItem> items) {
        this.items = items;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowHolder holder = new RowHolder(parent);
        // The position is read at tap time, so a recycled holder reports the row it shows now.
        // listener must be set before the first tap.
        holder.itemView.setOnClickListener(v -> listener.a(holder.getAdapterPosition(), v));
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        AboutItem item = items.get(position);
        holder.show(item.getTitle(), item.getUrl(), "", ApiUrls.IMAGES_URL, item.getIcon());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
