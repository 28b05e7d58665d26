// Stand-in for androidx.activity.ComponentActivity (androidx is served only as AARs): a plain android.app.Activity.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {

    /** Runs a step once the activity has been drawn (androidx's executor, renamed). */
    public static class f_2 {
        public Runnable b;
    }
}
