// Stand-in for androidx.appcompat.app.AppCompatActivity (androidx is served only as AARs).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
