// Stand-in for a Firebase library's component (renamed): the library, by name, for the app's context.
package components;

import android.content.Context;

public final class AppComponent {
    public final String library;
    public final Context context;

    public AppComponent(String library, Context context) {
        this.library = library;
        this.context = context;
    }
}
