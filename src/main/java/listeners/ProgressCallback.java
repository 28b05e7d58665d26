package listeners;

import android.view.View;

/** A list's item taps: the tapped row's position and view. */
public interface ProgressCallback {
    void onItemClick(int position, View view);
}
