// Stand-in for HyprMX's rewarded placement callbacks.
package com.hyprmx.android.sdk.placement;

public interface RewardedPlacementListener extends PlacementListener {
    default void onAdRewarded(Placement placement, String name, int quantity) { }
}
