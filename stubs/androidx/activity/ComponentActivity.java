// Stand-in for androidx.activity.ComponentActivity (androidx is served only as AARs): a plain android.app.Activity.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {

    /** ComponentActivity's report-fully-drawn executor as R8 named it: b is the runnable waiting to run (app.dispatch.TaskRunner kind 1). */
    public static final class f_2 {
        public Runnable b;
    }
}
