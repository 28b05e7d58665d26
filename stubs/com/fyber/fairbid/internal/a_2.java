// Stand-in for FairBid's per-ad-type settings lookup in the SDK configuration.
package com.fyber.fairbid.internal;

import java.util.Collections;
import java.util.Map;

public final class a_2 {
    private final Map<String, Object> values;
    private a_2(Map<String, Object> values) { this.values = values; }

    public static a_2 a(Constants.AdType adType, Map<String, Map<String, Object>> sdkConfiguration) {
        Map<String, Object> m = sdkConfiguration.get(adType.placementType);
        return new a_2(m == null ? Collections.emptyMap() : m);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T fallback) {
        Object v = values.get(key);
        return v == null ? fallback : (T) v;
    }
}
