// Stand-in for androidx.fragment.app.FragmentActivity (androidx is served only as AARs).
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
}
