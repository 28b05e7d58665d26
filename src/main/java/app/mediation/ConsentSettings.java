package app.mediation;

import util.Pair;

public final class ConsentSettings extends BaseSettings {

    public ConsentSettings(boolean gdprFlag) {
        super(java.util.Collections.singletonMap("gdpr_flag", gdprFlag));
    }

    /**
     * A regulation of 2 stores the consent under ccpa_string; any other value stores it under gdpr_string.
     */
    public ConsentSettings(String consent, int regulation) {
        super(java.util.Collections.singletonMap(regulation != 2 ? "gdpr_string" : "ccpa_string", consent));
    }
}
