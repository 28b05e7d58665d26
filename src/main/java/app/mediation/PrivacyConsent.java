/*
 * Builds a fixed settings map from four flags, each under its key in parameter order. The two
 * Boolean parameters accept null, so their keys can hold null instead of a flag.
 */
package app.mediation;

/**
 * Privacy settings passed as flags under the keys
 * "gdpr_flag", "gdpr_string_flag", "ccpa_string_flag" and "lgpd_flag".
 */
public final class PrivacyConsent extends BaseSettings {

    public PrivacyConsent(final Boolean gdprFromServer, final boolean gdprConsent,
                          final boolean ccpaFromServer, final Boolean lgpdConsent) {
        super(kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
                new kotlin.Pair<>("gdpr_flag", gdprFromServer),
                new kotlin.Pair<>("gdpr_string_flag", gdprConsent),
                new kotlin.Pair<>("ccpa_string_flag", ccpaFromServer),
                new kotlin.Pair<>("lgpd_flag", lgpdConsent)
        }));
    }
}
