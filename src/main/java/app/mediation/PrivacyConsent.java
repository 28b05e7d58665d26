package app.mediation;

/**
 * Privacy settings passed as flags under the keys
 * "gdpr_flag", "gdpr_string_flag", "ccpa_string_flag" and "lgpd_flag".
 */
public final class PrivacyConsent extends BaseSettings {

    public PrivacyConsent(final Boolean gdprFromServer, final boolean gdprConsent,
                          final boolean ccpaFromServer, final Boolean lgpdConsent) {
        // gdpr_flag and lgpd_flag may hold null when unset, while the two string flags are always
        // true or false.
        super(lb.i_2.G(new kb.f_2[]{
                new kb.f_2<>("gdpr_flag", gdprFromServer),
                new kb.f_2<>("gdpr_string_flag", gdprConsent),
                new kb.f_2<>("ccpa_string_flag", ccpaFromServer),
                new kb.f_2<>("lgpd_flag", lgpdConsent)
        }));
    }
}
