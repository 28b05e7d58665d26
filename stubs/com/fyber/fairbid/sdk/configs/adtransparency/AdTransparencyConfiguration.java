// Stand-in for FairBid's ad-transparency configuration: which ad types report metadata and screenshots.
package com.fyber.fairbid.sdk.configs.adtransparency;

import com.fyber.fairbid.internal.Constants;
import java.util.EnumSet;
import java.util.Set;

public class AdTransparencyConfiguration {
    /** The configuration in force until the SDK's configuration says otherwise: nothing reported. */
    public static AdTransparencyConfiguration e = new AdTransparencyConfiguration(EnumSet.noneOf(Constants.AdType.class));

    private final Set<Constants.AdType> enabled;
    public AdTransparencyConfiguration(Set<Constants.AdType> enabled) { this.enabled = enabled; }
    public boolean isAdTransparencyEnabledFor(Constants.AdType adType) { return enabled.contains(adType); }
}
