/*
 * Binds home-table items into tiles from its own item_home_tile layout rather than RowHolder's.
 * ItemHolder looks up its icon and title views once, and binding loads the icon with Glide against
 * the activity. A tap reports the tile's current adapter position and view to onItemClickListener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aty.appvip.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.api.ApiUrls;
import model.AboutResponse;

/** The home tiles: icon and title of each item of the "home" table; a tap goes to onItemClickListener. */
public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.ItemHolder> {
    public final FragmentActivity activity;
    public final ArrayList<AboutResponse.Item> items;
    public p3.a_2 onItemClickListener;

    public OfferAdapter(FragmentActivity activity, ArrayList<AboutResponse.Item> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity's inflater and attachToRoot false, because RecyclerView adds
        // the view itself.
        ItemHolder holder = new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_tile, parent, false));
        // onItemClickListener must be set before the first tap. The position is read when tapped.
        holder.itemView.setOnClickListener(v -> onItemClickListener.a(holder.getAdapterPosition(), v));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        AboutResponse.Item item = items.get(position);
        holder.title.setText(item.getTitle());
        String icon = item.getIcon();
        if (icon != null && !icon.isEmpty()) {
            // An icon "a.png" loads from IMAGES_URL + "a.png", while a value starting with "http",
            // https included, loads as given. Null or empty icons load nothing.
            Glide.with(activity).load(icon.startsWith("http") ? icon : ApiUrls.IMAGES_URL + icon).into(holder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public ItemHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.tile_icon);
            title = view.findViewById(R.id.tile_title);
        }
    }
}
