package callbacks;

import android.view.View;

/** A tap on a row of a list (home tiles, offers, videos, games): its position and view. */
public interface ItemClickListener {
    void onItemClick(int position, View view);
}
