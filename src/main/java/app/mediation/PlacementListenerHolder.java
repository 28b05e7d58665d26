package app.mediation;

import com.hyprmx.android.sdk.placement.PlacementListener;

/**
 * Shared listener instance. Loading this class also loads PlacementCallbacks.
 */
public final class PlacementListenerHolder implements PlacementListener {

    public static final PlacementListenerHolder INSTANCE = new PlacementListenerHolder();

    static {
        // Initializes the shared callbacks together with this class
        PlacementCallbacks callbacks = PlacementCallbacks.INSTANCE;
    }
}
