// Stand-in for androidx.appcompat.app.AppCompatDelegate (androidx is served only as AARs): the app-wide night mode,
// which AppCompatActivity applies to the activities started after it is set.
package androidx.appcompat.app;

public abstract class AppCompatDelegate {
    public static final int MODE_NIGHT_UNSPECIFIED = -100, MODE_NIGHT_NO = 1, MODE_NIGHT_YES = 2;
    private static int defaultNightMode = MODE_NIGHT_UNSPECIFIED;

    public static void setDefaultNightMode(int mode) {
        defaultNightMode = mode;
    }

    public static int getDefaultNightMode() {
        return defaultNightMode;
    }
}
