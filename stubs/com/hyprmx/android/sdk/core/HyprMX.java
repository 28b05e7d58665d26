// Stand-in for HyprMX: placements by name.
package com.hyprmx.android.sdk.core;

import com.hyprmx.android.sdk.placement.Placement;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HyprMX {
    public static final HyprMX INSTANCE = new HyprMX();
    private final Map<String, Placement> placements = new ConcurrentHashMap<>();
    public Placement getPlacement(String name) { return placements.computeIfAbsent(name, Placement::new); }
}
