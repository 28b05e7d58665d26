// Stand-in for FairBid's ad-transparency configuration: which ad types report metadata and screenshots.
package com.fyber.fairbid.sdk.configs.adtransparency;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.Network;
import java.util.EnumSet;
import java.util.Set;

public class AdTransparencyConfiguration {
    /** The configuration in force until the SDK's configuration says otherwise: nothing reported. */
    public static AdTransparencyConfiguration e = new AdTransparencyConfiguration(EnumSet.noneOf(Constants.AdType.class));

    public final Metadata metadata;
    public final Screenshots screenshots;
    private final Set<Constants.AdType> enabled;

    public AdTransparencyConfiguration(Set<Constants.AdType> enabled) {
        this.enabled = enabled;
        metadata = new Metadata();
        screenshots = new Screenshots();
    }

    public boolean isAdTransparencyEnabledFor(Constants.AdType adType) { return enabled.contains(adType); }

    /** Whether ads of a network and format report their metadata. */
    public class Metadata {
        public boolean forNetworkAndFormat(Network network, Constants.AdType adType) { return enabled.contains(adType); }
    }

    /** Whether ads of a network and format are screenshot. */
    public class Screenshots {
        public FormatConfig getFormatConfig(Network network, Constants.AdType adType) { return new FormatConfig(enabled.contains(adType)); }
    }

    public static final class FormatConfig {
        private final boolean supported;
        FormatConfig(boolean supported) { this.supported = supported; }
        public boolean isSupported() { return supported; }
    }
}
