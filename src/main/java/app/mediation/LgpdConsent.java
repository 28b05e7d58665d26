package app.mediation;

/**
 * Settings carrying the LGPD flag under the "lgpd_flag" key.
 */
public final class LgpdConsent extends BaseSettings {

    public LgpdConsent(final boolean flag) {
        // The settings map holds this one key only.
        super(AdEventDispatcher.mapOf(new kb.f_2<>("lgpd_flag", flag)));
    }
}
