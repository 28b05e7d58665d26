// Stand-in for androidx.activity.ComponentActivity (androidx is served only as AARs): a plain android.app.Activity.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
}
