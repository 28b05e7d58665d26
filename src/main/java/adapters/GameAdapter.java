/*
 * Binds games into RowHolder-based rows that show a title and a picture, leaving subtitle and end
 * text empty. Each holder keeps a reference to this adapter and gets its click handler once, when
 * it is created.
 */
package adapters;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.RowHolder;
import app.listeners.ClickDispatcher;
import app.api.ApiUrls;
import callbacks.ItemClickListener;
import model.GamesResponse;

/** The games grid: a game's picture and title; a tap goes to listener. */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.ListItemHolder> {
    public final FragmentActivity activity;
    public final ArrayList<GamesResponse.Game> games;
    public ItemClickListener listener;

    public GameAdapter(FragmentActivity activity, ArrayList<GamesResponse.Game> games) {
        this.activity = activity;
        this.games = games;
    }

    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemHolder holder = new ListItemHolder(this, parent);
        // Attached once per holder rather than on each bind, so a recycled holder keeps the same
        // handler.
        holder.itemView.setOnClickListener(new ClickDispatcher(holder, 3));
        return holder;
    }

    @Override
    public void onBindViewHolder(ListItemHolder holder, int position) {
        GamesResponse.Game game = games.get(position);
        // An image name not starting with "http" loads from IMAGES_URL plus the name, and a null
        // or empty name loads nothing.
        holder.show(game.getTitle(), "", "", ApiUrls.IMAGES_URL, game.getImage());
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public static class ListItemHolder extends RowHolder {
        public final GameAdapter adapter;

        public ListItemHolder(GameAdapter adapter, ViewGroup parent) {
            super(parent);
            this.adapter = adapter;
        }
    }
}
