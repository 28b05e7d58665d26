package callbacks;

import android.view.View;

/** A tap on a row of a list: its position and view (the home tiles; c_2 kind 5 hands the adapter's taps on). */
public interface ProgressCallback {
    void onItemClick(int position, View view);
}
