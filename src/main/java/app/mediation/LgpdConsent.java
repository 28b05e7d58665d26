package app.mediation;

/**
 * Settings carrying the LGPD flag under the "lgpd_flag" key.
 */
public final class LgpdConsent extends BaseSettings {

    public LgpdConsent(final boolean flag) {
        // The settings map holds this one key only.
        super(kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("lgpd_flag", flag)));
    }
}
