/*
 * Holds one process-wide ad transparency configuration that starts as
 * AdTransparencyConfiguration.e and can be reassigned by any caller.
 */
package app.mediation;

import com.fyber.fairbid.sdk.configs.adtransparency.AdTransparencyConfiguration;

public final class AdTransparencyHolder {
    public static AdTransparencyConfiguration adTransparencyConfig;

    static {
        adTransparencyConfig = AdTransparencyConfiguration.e;
    }
}
