// Stand-in for HyprMX's placement callbacks.
package com.hyprmx.android.sdk.placement;

public interface PlacementListener {
    default void onAdAvailable(Placement placement) { }
    default void onAdNotAvailable(Placement placement) { }
    default void onAdStarted(Placement placement) { }
    default void onAdClosed(Placement placement, boolean finished) { }
    default void onAdDisplayError(Placement placement, String error) { }
}
