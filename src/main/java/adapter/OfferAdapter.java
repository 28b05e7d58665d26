/*
 * Binds offer and video items into RowHolder-based rows. Each row is either an ad placeholder or a
 * content row with title, HTML description, a "+points" label and a picture from the images
 * server. Only content rows get a tap handler, set on each bind.
 */
package adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.a.a.b_2;

import java.util.ArrayList;

import app.api.ApiUrls;
import callbacks.ItemClickListener;
import model.DataItemWithImage;

/** Rows of the offers (type 5) and videos (type 6) lists; an item with a viewType (3 fb, 4 admob, 5 startapp) is an ad row. */
public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.ViewHolder> {
    public final FragmentActivity activity;
    public final ArrayList<DataItemWithImage> items;
    public ItemClickListener clickListener;

    public OfferAdapter(FragmentActivity activity, ArrayList<DataItemWithImage> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the item's own viewType keeps ad rows and content rows in separate recycling
        // pools, though both use the same holder class.
        return items.get(position).viewType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataItemWithImage item = items.get(position);
        if (item.viewType != 0) {
            // viewType 3 gives "fb", 4 gives "admob", and any other nonzero value gives
            // "startapp". showAd also clears the row's click listener.
            holder.showAd(item.viewType == 3 ? "fb" : item.viewType == 4 ? "admob" : "startapp");
        } else {
            // A point of 50 shows as "+50". An image name not starting with "http" is appended to
            // IMAGES_URL.
            holder.show(item.getTitle(), item.getDescription(), "+" + item.getPoint(), ApiUrls.IMAGES_URL, item.getImage());
            // Set at bind time and only on content rows, so ad rows stay without a tap handler.
            holder.itemView.setOnClickListener(new b_2(holder, 4));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RowHolder {
        public final OfferAdapter owner;

        public ViewHolder(OfferAdapter owner, ViewGroup parent) {
            super(parent);
            this.owner = owner;
        }
    }
}
