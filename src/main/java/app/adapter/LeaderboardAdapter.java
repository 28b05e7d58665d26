/*
 * Binds leaderboard players into RowHolder rows: the name as title, a rank label as subtitle, the
 * coins as end text and a picture from the user images server. No row gets a tap handler.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.RowHolder;
import app.api.ApiUrls;
import model.LeaderboardEntry;

/** The leaderboard below the podium: rank, picture, name and coins. */
public class LeaderboardAdapter extends RecyclerView.Adapter<RowHolder> {
    public final FragmentActivity activity;
    public final ArrayList<LeaderboardEntry> players;

    public LeaderboardAdapter(FragmentActivity activity, ArrayList<LeaderboardEntry> players) {
        this.activity = activity;
        this.players = players;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // A picture name not starting with "http" is fetched from USER_IMAGES_URL plus that name,
        // not from IMAGES_URL.
        LeaderboardEntry player = players.get(position);
        // The podium holds places 1 to 3, so the list starts at 4.
        holder.show(player.getName(), "#" + (position + 4), player.getCoins(), ApiUrls.USER_IMAGES_URL, player.getImage());
    }

    @Override
    public int getItemCount() {
        return players.size();
    }
}
