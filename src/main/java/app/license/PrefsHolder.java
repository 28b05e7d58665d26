/*
 * Opens the app's private preferences file pefrrewardapp and keeps one editor for it, which
 * LicenseVerifyCallback uses to store licence results.
 */
package app.license;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;

public final class PrefsHolder {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public PrefsHolder(Activity activity) {
        prefs = activity.getSharedPreferences("pefrrewardapp", Activity.MODE_PRIVATE);
        // One editor is reused for every write, and its puts take effect only when commit or apply
        // is called.
        editor = prefs.edit();
    }
}
