package app.mediation;

import android.content.SharedPreferences;

/** The user's privacy choices as kept in the preferences (IAB TCF and US privacy strings). */
public class PrivacyStore {
    public final SharedPreferences gdprPreferences;
    public final SharedPreferences usPrivacyPreferences;

    public PrivacyStore(SharedPreferences gdprPreferences, SharedPreferences usPrivacyPreferences) {
        this.gdprPreferences = gdprPreferences;
        this.usPrivacyPreferences = usPrivacyPreferences;
    }

    /** The GDPR consent the publisher gave, if any. */
    public Boolean gdprConsent() { return flag(gdprPreferences, "gdpr_consent"); }

    /** The US privacy opt-out the publisher gave, if any. */
    public Boolean usPrivacyConsent() { return flag(usPrivacyPreferences, "us_privacy_consent"); }

    private static Boolean flag(SharedPreferences prefs, String key) { return prefs == null || !prefs.contains(key) ? null : prefs.getBoolean(key, false); }
}
