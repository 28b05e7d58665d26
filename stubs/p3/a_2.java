// Stand-in for a list item click listener (renamed library interface): the position and view clicked.
package p3;

import android.view.View;

public interface a_2 {
    void a(int position, View view);
}
