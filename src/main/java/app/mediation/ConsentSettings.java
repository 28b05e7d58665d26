package app.mediation;

import util.Pair;

public final class ConsentSettings extends BaseSettings {

    public ConsentSettings(boolean attributions) {
        super(java.util.Collections.singletonMap("gdpr_flag", attributions));
    }

    /**
     * An i of 2 stores the consent under ccpa_string; any other value stores it under gdpr_string.
     */
    public ConsentSettings(String consent, int i) {
        super(java.util.Collections.singletonMap(i != 2 ? "gdpr_string" : "ccpa_string", consent));
    }
}
