package app.mediation;

/**
 * Single check for whether the advertising ID may be used.
 */
public interface AdvertisingIdStatus {

    /**
     * @return true if the advertising ID is disabled, otherwise false
     */
    boolean isAdvertisingIdDisabled();
}
