/*
 * Holds a fixed one-element list with the canonical Amazon network name.
 */
package app.mediation;

import com.fyber.fairbid.mediation.Network;

import java.util.List;

public final class AmazonNetworks {
    public static final List<String> amazonNetworks = java.util.Collections.singletonList(Network.AMAZON.getCanonicalName());
}
