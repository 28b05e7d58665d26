/*
 * Singleton HyprMX rewarded placement listener with no overrides, whose class initialization also
 * triggers initialization of ComponentRegistry.
 */
package app.mediation;

import com.hyprmx.android.sdk.placement.RewardedPlacementListener;

public final class PlacementRewardListener implements RewardedPlacementListener {
    public static final PlacementRewardListener INSTANCE = new PlacementRewardListener();

    static {
        // Loads the registry together with this listener.
        ComponentRegistry registry = ComponentRegistry.INSTANCE;
    }
}
