// Stand-in for a list item click listener (renamed library interface): the position and view clicked.
package u0;

import android.view.View;

public interface d_2 {
    void a(int position, View view);
}
