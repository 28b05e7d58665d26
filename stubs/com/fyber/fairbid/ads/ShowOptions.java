// Stand-in for FairBid's ShowOptions: custom parameters given with a show.
package com.fyber.fairbid.ads;

import java.util.HashMap;
import java.util.Map;

public class ShowOptions {
    private final Map<String, String> customParameters = new HashMap<>();
    public Map<String, String> getCustomParameters() { return customParameters; }
}
