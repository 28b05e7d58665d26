/*
 * Lazily creates one store per process over the private FyberPreferences file and reads per-app
 * settings from it, keyed by the app id in the SDK context's config.
 */
package app.mediation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value adapter for keeping and getting application settings.
 * {@link SharedPreferences} internally is used as storage.
 */
public final class SharedPrefsStore {

    public static SharedPrefsStore instance;

    public final SharedPreferences sharedPreferences;
    public final AppConfig appConfig;

    public SharedPrefsStore(final Context context) {
        this.sharedPreferences = context.getSharedPreferences("FyberPreferences", Context.MODE_PRIVATE);
        this.appConfig = com.fyber.SdkContext.getInstance().appConfig;
    }

    /**
     * Only the first call's context builds the store; contexts passed later are ignored.
     */
    public static SharedPrefsStore getInstance(final Context context) {
        if (instance == null) {
            synchronized (SharedPrefsStore.class) {
                if (instance == null) {
                    instance = new SharedPrefsStore(context);
                }
            }
        }
        return instance;
    }

    public final String getDefaultCurrencyId() {
        // Each app id gets its own key, so app id 123 reads DEFAULT_CURRENCY_ID_KEY_123; a missing
        // key yields the empty string.
        String key = "DEFAULT_CURRENCY_ID_KEY_" + appConfig.appId;
        return sharedPreferences.getString(key, "");
    }

}
